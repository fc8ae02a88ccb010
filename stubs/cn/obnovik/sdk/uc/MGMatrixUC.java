// Stand-in for the UC channel adapter that a game gets from UC's own jar (sign-in and billing,
// not rebuilt): sign-in succeeds, pay is given up (never paid), the rest succeed.
package cn.obnovik.sdk.uc;

import android.app.Activity;

import cn.obnovik.sdk.MGCallBack;
import cn.obnovik.sdk.tp.impl.UCMatrixImpl;

public class MGMatrixUC implements UCMatrixImpl {

    public void setActivity(Activity activity) {
    }

    public void initAndLogin(MGCallBack callBack) {
        callBack.onFinished("{\"channel\":\"uc\",\"user\":\"uc_player\"}", "uc_player", 0L);
    }

    public boolean loginGameRole(String roleId, String roleName, String grade, int serverId, String serverName) {
        return true;
    }

    public boolean logout() {
        return true;
    }

    public boolean showFloatButton() {
        return true;
    }

    public void destoryFloatButton() {
    }

    public void pay(String strOrderData, MGCallBack callBack) {
        callBack.onGiveup();
    }

    public void exitSdk(MGCallBack callBack) {
        callBack.onFinished(null, null, null);
    }
}
