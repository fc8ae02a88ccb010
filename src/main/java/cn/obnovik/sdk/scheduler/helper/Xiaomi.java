/*
 * Keeps one implementation instance in a static field. init loads and stores it, and login and pay
 * call through that stored instance. init therefore has to succeed before login or pay do
 * anything. Until then they only write a debug log and never call the callback.
 */
package cn.obnovik.sdk.scheduler.helper;

import android.app.Activity;
import android.util.Log;

import cn.obnovik.sdk.BaseSchedulerJSONResult;
import cn.obnovik.sdk.BaseSchedulerStatusCode;
import cn.obnovik.sdk.scheduler.MGNewMatrix;
import cn.obnovik.sdk.tp.impl.BaseMatrixImpl;

public class Xiaomi {
    private static final String exceptionTag = "找不到包含xiaomi的jar => ";
    /**
     * Shared by all calls; it stays null until init succeeds.
     */
    private static BaseMatrixImpl xiaomi;

    /**
     * Calling init again replaces the stored instance. A null initCallback is allowed and simply
     * skips the success report. If loading fails, no callback runs.
     */
    public static void init(Activity activity, MGNewMatrix.MatrixCallback initCallback){
        try {
            xiaomi = (BaseMatrixImpl) Class.forName("cn.obnovik.sdk.migame.MGMiGameMatrix").newInstance();
            xiaomi.setActivity(activity);
            if (initCallback != null) {
                initCallback.done(BaseSchedulerStatusCode.INIT_SUCCESS, BaseSchedulerJSONResult.initSuccess.toString());
            }
        } catch (Exception e) {
            Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
        }
    }

    /**
     * The Activity argument is not used, so the instance keeps the Activity it was given in init.
     */
    public static void login(Activity activity, MGNewMatrix.MatrixCallback callback) {
        if (xiaomi == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            xiaomi.login(callback);
        }
    }

    /**
     * payParams and the caller's callback are passed straight to the stored instance.
     */
    public static void pay(final String payParams, Activity activity, MGNewMatrix.MatrixCallback callback) {
        if (xiaomi == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            xiaomi.pay(payParams, callback);
        }
    }
}
