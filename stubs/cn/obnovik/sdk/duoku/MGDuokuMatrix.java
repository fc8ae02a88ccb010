// Stand-in for the Baidu Duoku channel adapter from Duoku's own jar (sign-in and billing, not
// rebuilt): sign-in succeeds, pay is given up (never paid); exit has nothing to report.
package cn.obnovik.sdk.duoku;

import android.app.Activity;
import android.util.Log;

import cn.obnovik.sdk.BaseSchedulerCallback;
import cn.obnovik.sdk.BaseSchedulerJSONResult;
import cn.obnovik.sdk.tp.impl.MGDuokuMatrixImpl;

public class MGDuokuMatrix implements MGDuokuMatrixImpl {

    public void setActivity(Activity activity) {
    }

    public void login(BaseSchedulerCallback callback) {
        callback.done(1000, "{\"channel\":\"duoku\",\"user\":\"duoku_player\"}");
    }

    public void pay(String product, BaseSchedulerCallback callback) {
        callback.done(1032, BaseSchedulerJSONResult.payback.toString());
    }

    public void exit(BaseSchedulerCallback callback) {
        Log.d("mobobase", "duoku exit");
    }
}
