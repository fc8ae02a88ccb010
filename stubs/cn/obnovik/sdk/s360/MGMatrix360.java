// Stand-in for the old 360 channel adapter from 360's own jar (sign-in and billing, not rebuilt):
// sign-in succeeds, pay answers error_code -1 (not paid), exit is confirmed.
package cn.obnovik.sdk.s360;

import android.app.Activity;

import cn.obnovik.sdk.MGCallBack;
import cn.obnovik.sdk.tp.impl.MGQihooImpl;

public class MGMatrix360 implements MGQihooImpl {

    public void setActivity(Activity activity) {
    }

    public void runSignin(boolean isLandScape, MGCallBack callBack) {
        callBack.onFinished("{\"channel\":\"qihoo\",\"user\":\"qihoo_player\"}", "qihoo_player", 0L);
    }

    public void runPay(String productInfo, MGCallBack callBack) {
        callBack.onFinished("{\"error_code\":-1}", null, null);
    }

    public void exit(MGCallBack callBack) {
        callBack.onFinished(null, null, null);
    }
}
