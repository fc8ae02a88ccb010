/*
 * Static entry points that forward float-button, exit, login, role-submit, logout and pay requests
 * to an implementation class loaded by name through reflection. Each method builds a fresh
 * UCMatrixImpl, hands it the caller's Activity, and then calls one operation on it, so no state
 * carries over between calls. Exit, login and pay report their result later through
 * UCExitCallback, UCLoginCallback and UCPayCallback. The other operations call MatrixCallback.done
 * directly. If any step inside a try block throws, only a debug log line is written and the
 * callback is never called.
 */
package cn.obnovik.sdk.scheduler.helper;

import android.app.Activity;
import android.util.Log;

import cn.obnovik.sdk.scheduler.MGNewMatrix;
import cn.obnovik.sdk.tp.impl.UCMatrixImpl;

import org.json.JSONObject;

public class UC{
    /**
     * Prefix for the debug message that every catch block here writes in front of the exception
     * message.
     */
    private static final String exceptionTag = "找不到包含uc的jar => ";

    /**
     * Reports success as soon as destoryFloatButton returns without throwing, because that call
     * gives back no result.
     */
    public static void destroyFloatButton(Activity activity, MGNewMatrix.MatrixCallback callback) {
        try {
            // Class.forName followed by newInstance needs the class on the classpath and a public
            // no-argument constructor. A missing class, a failed constructor or a
            // ClassCastException from the cast all fall into the catch below.
            UCMatrixImpl uc = (UCMatrixImpl) Class.forName("cn.obnovik.sdk.uc.MGMatrixUC").newInstance();
            uc.setActivity(activity);
            uc.destoryFloatButton();
            callback.done(MGNewMatrix.StatusCode.UC_DESTORY_FLOAT_SUCCESS, MGNewMatrix.JSONResult.ucDestoryFloatSuccess.toString());
        } catch (Exception e) {
            Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
        }
    }

    /**
     * Returns before the exit finishes, and UCExitCallback later maps the outcome to EXIT_SUCCESS
     * or EXIT_BACK.
     */
    public static void exitSdk(Activity activity, MGNewMatrix.MatrixCallback callback) {
        try {
            UCMatrixImpl uc = (UCMatrixImpl) Class.forName("cn.obnovik.sdk.uc.MGMatrixUC").newInstance();
            uc.setActivity(activity);
            uc.exitSdk(new UCExitCallback(callback));
        } catch (Exception e) {
            Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
        }
    }

    /**
     * Start-up and login happen in a single initAndLogin call, and UCLoginCallback delivers the
     * outcome.
     */
    public static void login(Activity activity, MGNewMatrix.MatrixCallback callback) {
        try {
            UCMatrixImpl uc = (UCMatrixImpl) Class.forName("cn.obnovik.sdk.uc.MGMatrixUC").newInstance();
            uc.setActivity(activity);
            uc.initAndLogin(new UCLoginCallback(callback));
        } catch (Exception e) {
            Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
        }
    }


    /**
     * @param args '|'-separated fields; indexes 3 to 7 hold role id, role name, grade, zone id and zone name
     */
    public static void loginGameRole(String args, Activity activity, MGNewMatrix.MatrixCallback callback) {
        // The regex escapes the pipe, since a bare "|" would match the empty string. For example,
        // "a|b|c|r1|Hero|10|3|East" gives roleId r1, roleName Hero, grade 10, zoneId 3 and
        // zoneName East. This parsing sits outside the try block. Fewer than eight fields throws
        // ArrayIndexOutOfBoundsException, and a non-integer sixth field throws
        // NumberFormatException, both to the caller. Because split drops trailing empty strings,
        // an empty zone name also leaves too few fields.
        String[] arg = args.split("\\|");

        String roleId = arg[3];
        String roleName = arg[4];
        String grade = arg[5];
        int zoneId = Integer.parseInt(arg[6]);
        String zoneName = arg[7];

        Log.d("params", "args:" + args);
        Log.d("params", "roleId:" + roleId);
        Log.d("params", "roleName:" + roleName);
        Log.d("params", "grade:" + grade);
        Log.d("params", "zoneId:" + zoneId);
        Log.d("params", "zoneName:" + zoneName);

        try {
            UCMatrixImpl uc = (UCMatrixImpl) Class.forName("cn.obnovik.sdk.uc.MGMatrixUC").newInstance();
            uc.setActivity(activity);
            uc.loginGameRole(roleId, roleName, grade, zoneId, zoneName);
            // The reply echoes the raw args and each parsed field, with zoneId stored as a number.
            // The checked JSONException from put is handled by the catch below.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("args", args);
            jsonObject.put("roleId", roleId);
            jsonObject.put("roleName", roleName);
            jsonObject.put("grade", grade);
            jsonObject.put("zoneId", zoneId);
            jsonObject.put("zoneName", zoneName);
            callback.done(MGNewMatrix.StatusCode.SUBMIT_ROLE_SUCCESS, jsonObject.toString());
        } catch (Exception e) {
            Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
        }
    }

    /**
     * The boolean that logout returns decides between LOGOUT_SUCCESS and LOGOUT_ERROR.
     */
    public static void logout(Activity activity, MGNewMatrix.MatrixCallback callback) {
        try {
            UCMatrixImpl uc = (UCMatrixImpl) Class.forName("cn.obnovik.sdk.uc.MGMatrixUC").newInstance();
            uc.setActivity(activity);
            if(uc.logout()){
                callback.done(MGNewMatrix.StatusCode.LOGOUT_SUCCESS, MGNewMatrix.JSONResult.ucLogoutSuccess.toString());
            }else{
                callback.done(MGNewMatrix.StatusCode.LOGOUT_ERROR, MGNewMatrix.JSONResult.ucLogoutError.toString());
            }
        } catch (Exception e) {
            Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
        }
    }

    /**
     * payParams is passed through without change, and UCPayCallback reports the result.
     */
    public static void pay(String payParams, Activity activity, MGNewMatrix.MatrixCallback callback) {
        try {
            UCMatrixImpl uc = (UCMatrixImpl) Class.forName("cn.obnovik.sdk.uc.MGMatrixUC").newInstance();
            uc.setActivity(activity);
            uc.pay(payParams, new UCPayCallback(callback));
        } catch (Exception e) {
            Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
        }
    }

    public static void showFloatButton(Activity activity, MGNewMatrix.MatrixCallback callback) {
        try {
            UCMatrixImpl uc = (UCMatrixImpl) Class.forName("cn.obnovik.sdk.uc.MGMatrixUC").newInstance();
            uc.setActivity(activity);
            // The boolean from showFloatButton decides between the show-success and show-error
            // status codes.
            if(uc.showFloatButton()){
                callback.done(MGNewMatrix.StatusCode.UC_SHOW_FLOAT_SUCCESS, MGNewMatrix.JSONResult.ucShowFloatSuccess.toString());
            }else{
                callback.done(MGNewMatrix.StatusCode.UC_SHOW_FLOAT_ERROR, MGNewMatrix.JSONResult.ucShowFloatError.toString());
            }
        } catch (Exception e) {
            Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
        }
    }
}
