// Stand-in for the Tencent (YingYongBao) channel adapter from Tencent's own jar (sign-in and
// billing, not rebuilt): sign-in and the user info succeed, pay is given up (never paid).
package cn.obnovik.sdk.tencent;

import android.app.Activity;

import cn.obnovik.sdk.MGCallBack;
import cn.obnovik.sdk.tp.impl.MGTencentMatrixImpl;

public class MGTencentMatrix implements MGTencentMatrixImpl {

    public void setActivity(Activity activity) {
    }

    public boolean isDebug() {
        return false;
    }

    public void login(MGCallBack callBack) {
        callBack.onFinished("{\"channel\":\"tencent\",\"user\":\"tencent_player\"}", "tencent_player", 0L);
    }

    public void getInfo(MGCallBack callBack) {
        callBack.onFinished("{\"channel\":\"tencent\",\"user\":\"tencent_player\",\"balance\":0}", null, null);
    }

    public void pay(String productPrice, int productQuantity, String productName, String productDesc, MGCallBack callBack) {
        callBack.onGiveup();
    }

    public void exit() {
    }

    public void onStop() {
    }
}
