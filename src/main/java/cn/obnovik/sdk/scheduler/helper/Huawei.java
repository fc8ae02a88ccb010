/*
 * Loads the Huawei channel's matrix by reflection into one static instance and forwards login,
 * pay, exit and the pause and resume events to it. init must run and succeed first; until then
 * each call only logs the missing-jar tag and any callback given is never invoked. A failed load
 * is logged with its exception message and init's callback is skipped as well.
 */
package cn.obnovik.sdk.scheduler.helper;

import android.app.Activity;
import android.util.Log;

import cn.obnovik.sdk.BaseSchedulerJSONResult;
import cn.obnovik.sdk.BaseSchedulerStatusCode;
import cn.obnovik.sdk.scheduler.MGNewMatrix;
import cn.obnovik.sdk.tp.impl.BaseMatrixImpl;

/**
 * 华为的辅助类
 */
public class Huawei {
    private static final String exceptionTag = "找不到包含huawei的jar => ";
    /**
     * A single shared instance set by init; every other call needs it.
     */
    private static BaseMatrixImpl huawei;

    public static void init(Activity activity, MGNewMatrix.MatrixCallback initCallback) {
        try {
            // A missing class, failed instantiation or failed cast goes to the catch below and
            // leaves the field as it was, null on a first call.
            huawei = (BaseMatrixImpl) Class.forName("cn.obnovik.sdk.huawei.MGHuaweiMatrix").newInstance();
            huawei.setActivity(activity);
            if (initCallback != null) {
                // Success is reported only after the activity is attached; a null callback is
                // allowed.
                initCallback.done(BaseSchedulerStatusCode.INIT_SUCCESS, BaseSchedulerJSONResult.initSuccess.toString());
            }
        } catch (Exception e) {
            Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
        }
    }

    public static void login(Activity activity, MGNewMatrix.MatrixCallback callback) {
        if (huawei == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            huawei.login(callback);
        }
    }

    public static void pay(String payParams, MGNewMatrix.MatrixCallback callback) {
        if (huawei == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            huawei.pay(payParams, callback);
        }
    }

    public static void exit(Activity activity, MGNewMatrix.MatrixCallback callback) {
        if (huawei == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            // Only the callback reaches the instance's exit.
            huawei.exit(callback);
        }
    }

    /**
     * pause and resume come without a callback, so none is handed on.
     */
    public static void pause() {
        if (huawei == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            huawei.onPause(null);
        }
    }

    public static void resume() {
        if (huawei == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            huawei.onResume(null);
        }
    }
}
