/*
 * Loads the 4399 channel's matrix by reflection into one static instance and forwards the game's
 * calls to it: login, pay, exit, the stop and resume lifecycle events, the account-switch callback
 * and role reporting. init must run and succeed first; until then every call only logs the
 * missing-jar tag and never invokes its callback, so a caller waiting on one gets no answer.
 * Unlike the Duoku helper, exit hands the caller's callback on.
 */
package cn.obnovik.sdk.scheduler.helper;

import android.app.Activity;
import android.util.Log;

import cn.obnovik.sdk.BaseSchedulerJSONResult;
import cn.obnovik.sdk.BaseSchedulerStatusCode;
import cn.obnovik.sdk.scheduler.MGNewMatrix;
import cn.obnovik.sdk.tp.impl.BaseMatrixImpl;

/**
 * 4399(fgwan)的辅助类
 */
public class FGWan {
    private static final String exceptionTag = "找不到包含fgwan的jar => ";
    /**
     * A single shared instance set by init; every other call needs it.
     */
    private static BaseMatrixImpl fgwan;

    public static void init(Activity activity, MGNewMatrix.MatrixCallback initCallback) {
        try {
            // A missing class, failed instantiation or failed cast is caught below and leaves the
            // field as it was, null on a first call.
            fgwan = (BaseMatrixImpl) Class.forName("cn.obnovik.sdk.fgwan.MGFGWanMatrix").newInstance();
            fgwan.setActivity(activity);
            if (initCallback != null) {
                // Success is reported only once the activity is attached; a null callback is
                // allowed.
                initCallback.done(BaseSchedulerStatusCode.INIT_SUCCESS, BaseSchedulerJSONResult.initSuccess.toString());
            }
        } catch (Exception e) {
            Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
        }
    }

    public static void login(Activity activity, MGNewMatrix.MatrixCallback callback) {
        if (fgwan == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            fgwan.login(callback);
        }
    }

    public static void pay(String payParams, MGNewMatrix.MatrixCallback callback) {
        if (fgwan == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            fgwan.pay(payParams, callback);
        }
    }

    public static void exit(MGNewMatrix.MatrixCallback callback) {
        if (fgwan == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            fgwan.exit(callback);
        }
    }

    public static void onStop(MGNewMatrix.MatrixCallback callback) {
        if (fgwan == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            fgwan.onStop(callback);
        }
    }

    public static void onResume(MGNewMatrix.MatrixCallback callback) {
        if (fgwan == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            fgwan.onResume(callback);
        }
    }

    public static void setSwitch(MGNewMatrix.MatrixCallback callback) {
        if (fgwan == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            // Hands the callback to the instance through its setter instead of starting an action,
            // unlike the other forwarding methods here.
            fgwan.setSwitchCallback(callback);
        }
    }

    public static void submitRole(String roleInfo, MGNewMatrix.MatrixCallback callback) {
        if (fgwan == null) {
            Log.d("ObnoVik Scheduler", exceptionTag);
        } else {
            // roleInfo is passed on as given; nothing here parses or checks it.
            fgwan.submitRoleInfo(roleInfo, callback);
        }
    }
}
