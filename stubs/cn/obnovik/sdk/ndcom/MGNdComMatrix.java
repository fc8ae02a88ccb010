// Stand-in for the 91 (NdCom) channel adapter from 91's own jar (sign-in and billing, not
// rebuilt): sign-in succeeds, pay is given up (never paid), pause and exit succeed.
package cn.obnovik.sdk.ndcom;

import android.app.Activity;

import cn.obnovik.sdk.BaseSchedulerCallback;
import cn.obnovik.sdk.BaseSchedulerJSONResult;
import cn.obnovik.sdk.tp.impl.MGNdComMatrixImpl;

public class MGNdComMatrix implements MGNdComMatrixImpl {

    public void setActivity(Activity activity) {
    }

    public void login(BaseSchedulerCallback callback) {
        callback.done(1000, "{\"channel\":\"ndcom\",\"user\":\"ndcom_player\"}");
    }

    public void pay(String product, BaseSchedulerCallback callback) {
        callback.done(1032, BaseSchedulerJSONResult.payback.toString());
    }

    public void exit(BaseSchedulerCallback callback) {
        callback.done(1020, BaseSchedulerJSONResult.exitSuccess.toString());
    }

    public void pause(BaseSchedulerCallback callback) {
        callback.done(1060, BaseSchedulerJSONResult.pauseSuccess.toString());
    }
}
