// Stand-in for the Wandoujia channel adapter from Wandoujia's own jar (sign-in and billing, not
// rebuilt): sign-in succeeds, pay fails unpaid through the error path.
package cn.obnovik.sdk.wandoujia;

import android.content.Context;

import cn.obnovik.sdk.MGCallBack;
import cn.obnovik.sdk.tp.impl.WDJMatrixImpl;

public class WDJMatrix implements WDJMatrixImpl {

    public void setContext(Context context) {
    }

    public void run(MGCallBack callBack) {
        callBack.onFinished("{\"channel\":\"wdj\",\"user\":\"wdj_player\"}", "wdj_player", 0L);
    }

    public void pay(String productId, MGCallBack callBack) {
        callBack.onError();
    }
}
