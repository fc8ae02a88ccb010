/*
 * Loads the Duoku channel's matrix class by reflection and forwards login, pay and exit to that
 * one static instance. init must succeed first: while the instance is null each forwarding method
 * only logs the missing-jar tag, and the caller's callback never fires. If loading fails, init
 * logs the exception message and skips its callback too, so a caller waiting on init gets no
 * answer.
 */
package cn.obnovik.sdk.scheduler.helper;

import android.app.Activity;
import android.util.Log;

import cn.obnovik.sdk.BaseSchedulerJSONResult;
import cn.obnovik.sdk.BaseSchedulerStatusCode;
import cn.obnovik.sdk.scheduler.MGNewMatrix;
import cn.obnovik.sdk.tp.impl.MGDuokuMatrixImpl;

/**
 * 百度多酷的辅助类
 */
public class Duoku {
    private static final String exceptionTag = "找不到包含duoku的jar => ";
    /**
     * A single shared instance set by init. Login, pay and exit use it, so init must run first.
     */
    private static MGDuokuMatrixImpl duoku;

    public static void init(Activity activity, MGNewMatrix.MatrixCallback initCallback) {
        try {
            // Loading by name lets this class compile without the channel jar; a missing class, a
            // failed instantiation or a failed cast all land in the catch below and leave the
            // field as it was, null on a first call.
            duoku = (MGDuokuMatrixImpl) Class.forName("cn.obnovik.sdk.duoku.MGDuokuMatrix").newInstance();
            duoku.setActivity(activity);
            if (initCallback != null) {
                // Success is reported only after the activity is attached, and a null callback is
                // allowed.
                initCallback.done(BaseSchedulerStatusCode.INIT_SUCCESS, BaseSchedulerJSONResult.initSuccess.toString());
            }
        } catch (Exception e) {
            Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
        }
    }

    public static void login(Activity activity, MGNewMatrix.MatrixCallback callback) {
        if (duoku == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            duoku.login(callback);
        }
    }

    public static void pay(String payParams, Activity activity, MGNewMatrix.MatrixCallback callback) {
        if (duoku == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            duoku.pay(payParams, callback);
        }
    }

    /**
     * Runs after Exit's dialog, which reports the result itself.
     */
    public static void exit() {
        if (duoku == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            duoku.exit(null);
        }
    }
}
