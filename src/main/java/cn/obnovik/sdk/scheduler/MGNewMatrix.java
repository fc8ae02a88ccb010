/*
 * Routes string commands of the form "sdk|channel|action" to channel-specific login, payment, exit
 * and lifecycle helpers, and runs the self-hosted sign-in flows itself. run compares the command
 * against the Params constants in a fixed order. Exact actions use equals, while pay, submit-role
 * and self init use contains, so those commands may carry extra text that is passed on whole. Each
 * of the three self sign-in paths builds a JSON result from the sid, then fetches the server list
 * for that sid before reporting through the MatrixCallback. They also store the sid in the static
 * sourceSid, which selfAliPay reads, so self payment works only after one of those sign-ins has
 * delivered a sid in the same process.
 */
package cn.obnovik.sdk.scheduler;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.obnovik.sdk.BaseSchedulerCallback;
import cn.obnovik.sdk.BaseSchedulerJSONResult;
import cn.obnovik.sdk.BaseSchedulerStatusCode;
import cn.obnovik.sdk.IndependentLoadingHelper;
import cn.obnovik.sdk.MGAutoSignin;
import cn.obnovik.sdk.MGCallBack;
import cn.obnovik.sdk.MGHttpHelper;
import cn.obnovik.sdk.MGHttpHelperResponseHandler;
import cn.obnovik.sdk.MGInit;
import cn.obnovik.sdk.MGMatrix;
import cn.obnovik.sdk.apis.QueryServer;
import cn.obnovik.sdk.pay.ali.AliPayMatrix;
import cn.obnovik.sdk.scheduler.helper.Duoku;
import cn.obnovik.sdk.scheduler.helper.Exit;
import cn.obnovik.sdk.scheduler.helper.FGWan;
import cn.obnovik.sdk.scheduler.helper.Huawei;
import cn.obnovik.sdk.scheduler.helper.NdCom;
import cn.obnovik.sdk.scheduler.helper.New360;
import cn.obnovik.sdk.scheduler.helper.Qihoo;
import cn.obnovik.sdk.scheduler.helper.Tencent;
import cn.obnovik.sdk.scheduler.helper.UC;
import cn.obnovik.sdk.scheduler.helper.WDJ;
import cn.obnovik.sdk.scheduler.helper.Xiaomi;

import org.json.JSONException;
import org.json.JSONObject;

public class MGNewMatrix {

    /**
     * Command strings for run, each split by pipes into a prefix, a channel and an action. run
     * matches the pay, submit-role and self init constants with contains, so a caller may append
     * data after them, and the helper receives the whole string.
     */
    public static class Params {

        public static final String SDK_NEW_QIHOO_INIT = "sdk|new_qihoo|init";
        public static final String SDK_NEW_QIHOO_LOGIN = "sdk|new_qihoo|login";
        public static final String SDK_NEW_QIHOO_PAY = "sdk|new_qihoo|pay";
        public static final String SDK_NEW_QIHOO_EXIT = "sdk|new_qihoo|exit";
        public static final String SDK_NEW_QIHOO_SWITCH = "sdk|new_qihoo|switch";

        public static final String SDK_TENCENT_INIT = "sdk|tencent|init";
        public static final String SDK_TENCENT_LOGIN = "sdk|tencent|login";
        public static final String SDK_TENCENT_GETINFO = "sdk|tencent|get_info";
        public static final String SDK_TENCENT_PAY = "sdk|tencent|pay";
        public static final String SDK_TENCENT_EXIT = "sdk|tencent|exit";
        public static final String SDK_TENCENT_STOP = "sdk|tencent|stop";

        public static final String SDK_HUAWEI_LOGIN = "sdk|huawei|login";
        public static final String SDK_HUAWEI_INIT = "sdk|huawei|init";
        public static final String SDK_HUAWEI_PAY = "sdk|huawei|pay";
        public static final String SDK_HUAWEI_EXIT = "sdk|huawei|exit";
        public static final String SDK_HUAWEI_PAUSE = "sdk|huawei|pause";
        public static final String SDK_HUAWEI_RESUME = "sdk|huawei|resume";

        public static final String SDK_FGWAN_INIT = "sdk|fgwan|init";
        public static final String SDK_FGWAN_LOGIN = "sdk|fgwan|login";
        public static final String SDK_FGWAN_PAY = "sdk|fgwan|pay";
        public static final String SDK_FGWAN_STOP = "sdk|fgwan|stop";
        public static final String SDK_FGWAN_RESUME = "sdk|fgwan|resume";
        public static final String SDK_FGWAN_EXIT = "sdk|fgwan|exit";
        public static final String SDK_FGWAN_SUBMIT_ROLE = "sdk|fgwan|submit_role";
        public static final String SDK_FGWAN_SET_SWITCH = "sdk|fgwan|set_switch";

        public static final String SDK_QIHOO_LOGIN = "sdk|qihoo|login";
        public static final String SDK_QIHOO_PAY = "sdk|qihoo|pay";
        public static final String SDK_QIHOO_EXIT = "sdk|qihoo|exit";

        public static final String SDK_DUOKU_INIT = "sdk|duoku|init";
        public static final String SDK_DUOKU_LOGIN = "sdk|duoku|login";
        public static final String SDK_DUOKU_PAY = "sdk|duoku|pay";
        public static final String SDK_DUOKU_EXIT = "sdk|duoku|exit";

        public static final String SDK_XIAOMI_INIT = "sdk|xiaomi|init";
        public static final String SDK_XIAOMI_LOGIN = "sdk|xiaomi|login";
        public static final String SDK_XIAOMI_PAY = "sdk|xiaomi|pay";
        public static final String SDK_XIAOMI_EXIT = "sdk|xiaomi|exit";

        public static final String SDK_UC_LOGIN = "sdk|uc|login";
        public static final String SDK_UC_PAY = "sdk|uc|pay";
        public static final String SDK_UC_INIT = "sdk|uc|init";
        public static final String SDK_UC_LOGOUT = "sdk|uc|logout";
        public static final String SDK_UC_SUBMIT_ROLE = "sdk|uc|submit_role";
        public static final String SDK_UC_EXIT = "sdk|uc|exit";

        public static final String SDK_WDJ_LOGIN = "sdk|wdj|login";
        public static final String SDK_WDJ_PAY = "sdk|wdj|pay";
        public static final String SDK_WDJ_EXIT = "sdk|wdj|exit";

        public static final String SDK_SELF_INIT = "sdk|self|init";
        public static final String SDK_SELF_LOGIN = "sdk|self|login";
        public static final String SDK_SELF_GUEST = "sdk|self|guest";
        public static final String SDK_SELF_INTELLIGENT_SIGN = "sdk|self|intelligent_sign";
        public static final String SDK_SELF_REMOVE_REMEMBER_ME = "sdk|self|remove_remember_me";
        public static final String SDK_SELF_PAY = "sdk|self|pay";
        public static final String SDK_SELF_EXIT = "sdk|self|exit";
        public static final String SDK_SELF_SIGN = "sdk|self|sign";

        public static final String SDK_NDCOM_LOGIN = "sdk|ndcom|login";
        public static final String SDK_NDCOM_PAY = "sdk|ndcom|pay";
        public static final String SDK_NDCOM_EXIT = "sdk|ndcom|exit";
        public static final String SDK_NDCOM_PAUSE = "sdk|ndcom|pause";

    }

    /**
     * Adds no members; it lets the inherited status codes be referenced under the scheduler's own
     * name, as the sign-in helpers below do.
     */
    public static class StatusCode extends BaseSchedulerStatusCode {

    }

    /**
     * Adds no members; the fixed error and back results (error, intelliError, intelliBack,
     * giveupReconnect) used below come from the base class.
     */
    public static class JSONResult extends BaseSchedulerJSONResult {

    }

    /**
     * Adds no members, so done comes from BaseSchedulerCallback. Callers subclass this to receive
     * a status code plus a JSON string from run and every helper that is given a callback.
     */
    public abstract static class MatrixCallback implements
            BaseSchedulerCallback {

    }

    /**
     * Shows text for Toast.LENGTH_LONG. Android's Toast needs a thread with a Looper, normally the
     * UI thread.
     */
    public static void longToast(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    // sid of the last successful self sign-in, needed for self pay
    static String sourceSid = null;

    /**
     * Auto sign-in path for SDK_SELF_LOGIN. On success it stores the sid and builds a result with
     * sid, expires_in, is_guest, is_new, user and an empty nickname. It then requests the server
     * list with MGHttpHelper.getV2 and reports LOGIN_SUCCESS once the servers array is added.
     * Query failures report LOGIN_ERROR, and a give-up reports LOGIN_BACK. Unlike the other two
     * sign-in paths, it shows no loading indicator.
     */
    private static void autoSigninHelper(final Activity activity,
            final MatrixCallback callback) {
        MGAutoSignin.run(activity, new MGAutoSignin.AutoSignCallback() {

            @Override
            public void onSuccess(String sid, Long expiresIn, String user, boolean isGuest, boolean isNew) {
                final JSONObject result = new JSONObject();
                try {
                    // Set before the server query starts, so the sid stays available to selfAliPay
                    // even if the query then reports an error.
                    sourceSid = sid;
                    result.put("sid", sid);
                    result.put("expires_in", expiresIn);
                    result.put("is_guest", isGuest);
                    result.put("is_new", isNew);
                    result.put("user", user);
                    result.put("nickname", "");

                    QueryServer qs = new QueryServer(sid);
                    // This path uses getV2, whereas intelligentSignHelper and selfSign use get for
                    // the same QueryServer request.
                    MGHttpHelper.getV2(qs.toString(), activity,
                            new MGHttpHelperResponseHandler() {
                                @Override
                                public void onGiveupReconnect() {
                                    Log.d("mobobase", "onGiveupReconnect()");
                                    // Reports the fixed generic error result, not a server body.
                                    callback.done(StatusCode.LOGIN_ERROR,
                                            JSONResult.error.toString());
                                }

                                @Override
                                public void onSuccess(JSONObject data) {
                                    try {
                                        // org.json's getJSONArray throws JSONException when
                                        // "servers" is missing or is not an array. The return in
                                        // the catch keeps done from running a second time with
                                        // LOGIN_SUCCESS.
                                        result.put("servers", data.getJSONArray("servers"));
                                    } catch (JSONException e) {
                                        longToast(activity, "链接Mobogame用户系统错误：" + e.getMessage());
                                        callback.done(StatusCode.LOGIN_ERROR, JSONResult.error.toString());
                                        return;
                                    }
                                    callback.done(StatusCode.LOGIN_SUCCESS, result.toString());
                                }

                                @Override
                                public void onFailed(JSONObject data) {
                                    Log.d("mobobase", "onFailed");
                                    // Passes the server's own JSON body to the caller as the
                                    // result string, not a fixed JSONResult.
                                    callback.done(StatusCode.LOGIN_ERROR,
                                            data.toString());
                                }

                                @Override
                                public void onFinish() {
                                    // Only logs here; the other two sign-in paths close their
                                    // loading indicator in onFinish.
                                    Log.d("mobobase", "onFinish()");
                                }
                            });
                } catch (JSONException e) {
                    // On this path only a toast is shown, and callback.done is not called.
                    longToast(activity, "链接Mobogame用户系统错误：" + e.getMessage());
                }
            }

            // Left empty; completion is reported only through onSuccess's nested handlers and
            // onGiveup.
            @Override
            public void onAllFinish() {
            }

            /**
             * 取消 -- 1002
             */
            @Override
            public void onGiveup() {
                // Give-up is reported as LOGIN_BACK with the giveupReconnect result.
                callback.done(StatusCode.LOGIN_BACK,
                        JSONResult.giveupReconnect.toString());
            }
        });
    }

    /**
     * Intelligent sign-in path for SDK_SELF_INTELLIGENT_SIGN, reporting INTELLIGENT_* codes.
     * is_new and is_guest are always false here. Every failure, including the server's onFailed
     * body, collapses to the fixed intelliError result. Give-up and back press get separate codes
     * (GIVEUP_RECONNECT and INTELLIGENT_BACK), whereas selfSign maps both to LOGIN_BACK.
     */
    private static void intelligentSignHelper(final Activity activity,
                                              final MatrixCallback callback) {
        // Created once per call, before sign-in starts, but shown only after a sid arrives.
        final IndependentLoadingHelper helper = new IndependentLoadingHelper(
                activity);
        MGMatrix.runIntelligentSign(activity, new MGCallBack() {

            @Override
            public void onFinished(String sid, String user, Long expires_in) {
                final JSONObject result = new JSONObject();
                try {
                    result.put("sid", sid);
                    result.put("user", user);
                    result.put("expires_in", expires_in);
                    result.put("is_new", false);
                    result.put("is_guest", false);
                    result.put("nickname", "");

                    sourceSid = sid;
                    // Shown just before the server query; onFinish of the query handler closes it.
                    helper.show();

                    QueryServer qs = new QueryServer(sid);
                    MGHttpHelper.get(qs.toString(), activity,
                            new MGHttpHelperResponseHandler() {

                                @Override
                                public void onGiveupReconnect() {
                                    callback.done(StatusCode.INTELLIGENT_ERROR, JSONResult.intelliError.toString());
                                }

                                @Override
                                public void onSuccess(JSONObject data) {
                                    try {
                                        // A missing or non-array "servers" throws JSONException,
                                        // which turns into INTELLIGENT_ERROR; the return keeps the
                                        // success report from following.
                                        result.put("servers",
                                                data.getJSONArray("servers"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();

                                        longToast(activity, "链接Mobogame用户系统错误："
                                                + e.getMessage());
                                        callback.done(StatusCode.INTELLIGENT_ERROR, JSONResult.intelliError.toString());
                                        return;
                                    }

                                    callback.done(StatusCode.INTELLIGENT_SUCCESS,
                                            result.toString());
                                }

                                @Override
                                public void onFailed(JSONObject data) {
                                    // The server body in data is dropped here, unlike selfSign and
                                    // autoSigninHelper, which forward it.
                                    callback.done(StatusCode.INTELLIGENT_ERROR, JSONResult.intelliError.toString());
                                }

                                @Override
                                public void onFinish() {
                                    helper.finish();
                                }
                            });
                } catch (JSONException e) {
                    // Unlike autoSigninHelper's outer catch, this one also reports
                    // INTELLIGENT_ERROR, so the caller still receives a done.
                    longToast(activity, "链接Mobogame用户系统错误：" + e.getMessage());
                    callback.done(StatusCode.INTELLIGENT_ERROR, JSONResult.intelliError.toString());
                }

            }

            @Override
            public void onError() {
                // A sign-in error before any sid exists; sourceSid is left unchanged.
                callback.done(StatusCode.INTELLIGENT_ERROR, JSONResult.intelliError.toString());
            }

            @Override
            public void onGiveup() {
                callback.done(StatusCode.GIVEUP_RECONNECT,
                        JSONResult.giveupReconnect.toString());
            }

            @Override
            public void onBackPressed() {
                callback.done(StatusCode.INTELLIGENT_BACK,
                        JSONResult.intelliBack.toString());
            }
        });
    }

    /**
     * Interactive sign-in path for SDK_SELF_SIGN, using MGMatrix.runSign and the LOGIN_* codes. It
     * builds the same result shape as the other paths, with is_guest and is_new forced to false.
     * It then fetches the server list with get behind a loading indicator. Both give-up and back
     * press report LOGIN_BACK with the giveupReconnect result.
     */
    private static void selfSign(final Activity activity,
            final MatrixCallback callback) {
        MGMatrix.runSign(activity, new MGCallBack() {

            @Override
            public void onFinished(String sid, String user, Long expires_in) {
                // A new indicator is made for each delivered sid, so it belongs to that one server
                // query and is closed by its onFinish.
                final IndependentLoadingHelper helper = new IndependentLoadingHelper(
                        activity);
                final JSONObject result = new JSONObject();
                try {
                    // Stored before the server query, as in the other sign-in paths, so self pay
                    // can use it whatever the query's outcome.
                    sourceSid = sid;
                    result.put("sid", sid);
                    result.put("expires_in", expires_in);
                    result.put("is_guest", false);
                    result.put("is_new", false);
                    result.put("user", user);
                    result.put("nickname", "");

                    helper.show();

                    QueryServer qs = new QueryServer(sid);
                    MGHttpHelper.get(qs.toString(), activity,
                            new MGHttpHelperResponseHandler() {

                                @Override
                                public void onGiveupReconnect() {
                                    callback.done(StatusCode.LOGIN_ERROR,
                                            JSONResult.error.toString());
                                }

                                @Override
                                public void onSuccess(JSONObject data) {
                                    try {
                                        // If "servers" is absent or not an array, this ends in
                                        // LOGIN_ERROR with the generic error result instead of
                                        // success.
                                        result.put("servers",
                                                data.getJSONArray("servers"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();

                                        longToast(activity, "链接Mobogame用户系统错误："
                                                + e.getMessage());
                                        callback.done(StatusCode.LOGIN_ERROR, JSONResult.error.toString());
                                        return;
                                    }
                                    callback.done(StatusCode.LOGIN_SUCCESS,
                                            result.toString());
                                }

                                @Override
                                public void onFailed(JSONObject data) {
                                    // Forwards the server's JSON body as the result string, as
                                    // autoSigninHelper does.
                                    callback.done(StatusCode.LOGIN_ERROR,
                                            data.toString());
                                }

                                @Override
                                public void onFinish() {
                                    helper.finish();
                                }
                            });
                } catch (JSONException e) {
                    // Only a toast is shown on this path; no done is sent to the caller.
                    longToast(activity, "链接Mobogame用户系统错误：" + e.getMessage());
                }
            }

            @Override
            public void onError() {
                callback.done(StatusCode.LOGIN_ERROR,
                        JSONResult.error.toString());
            }

            @Override
            public void onGiveup() {
                callback.done(StatusCode.LOGIN_BACK,
                        JSONResult.giveupReconnect.toString());
            }

            @Override
            public void onBackPressed() {
                // Back press gives the same code and result as give-up, so callers cannot tell the
                // two apart.
                callback.done(StatusCode.LOGIN_BACK,
                        JSONResult.giveupReconnect.toString());
            }
        });
    }

    /**
     * Delegates to MGMatrix and invokes no callback, so a run with SDK_SELF_REMOVE_REMEMBER_ME
     * never calls done.
     */
    private static void removeRememberMe(Activity context) {
        MGMatrix.removeRememberMe(context);
    }

    /**
     * Dispatches one command; type must be non-null, since type.equals on null throws
     * NullPointerException. The first matching branch wins. Because a contains branch matches its
     * constant anywhere in the string, any reorder must keep each command reaching its intended
     * branch. For example, "sdk|uc|pay" followed by payload matches the contains test at the UC
     * pay branch, and UC.pay receives the full string.
     */
    @SuppressWarnings("deprecation")
    public static void run(String type, final Activity activity,
            final MatrixCallback callback) {
        if (type.equals(Params.SDK_UC_LOGIN)) {

            UC.login(activity, callback);

        } else if (type.equals(Params.SDK_SELF_LOGIN)) {

            autoSigninHelper(activity, callback);

        } else if (type.equals(Params.SDK_WDJ_LOGIN)) {

            WDJ.login(activity, callback);

        } else if (type.contains(Params.SDK_UC_PAY)) {

            // The whole type string, payload included, is the pay input; the same holds for every
            // contains branch below.
            UC.pay(type, activity, callback);

        } else if (type.equals(Params.SDK_UC_LOGOUT)) {

            UC.logout(activity, callback);

        } else if (type.equals(Params.SDK_UC_EXIT)) {

            UC.exitSdk(activity, callback);

        } else if (type.contains(Params.SDK_UC_SUBMIT_ROLE)) {

            UC.loginGameRole(type, activity, callback);

        } else if (type.equals(Params.SDK_SELF_INTELLIGENT_SIGN)) {

            intelligentSignHelper(activity, callback);

        } else if (type.equals(Params.SDK_SELF_REMOVE_REMEMBER_ME)) {

            // No callback is passed on this branch.
            removeRememberMe(activity);

        } else if (type.equals(Params.SDK_XIAOMI_LOGIN)) {

            Xiaomi.login(activity, callback);

        } else if (type.equals(Params.SDK_XIAOMI_EXIT)
                || type.equals(Params.SDK_SELF_EXIT)
                || type.equals(Params.SDK_WDJ_EXIT)) {

            (new Exit()).run(activity, callback);

        } else if (type.contains(Params.SDK_XIAOMI_PAY)) {

            // The Xiaomi, self and WDJ exit commands share the Exit runner above, with the
            // overload that takes no SuccessCallback.
            Xiaomi.pay(type, activity, callback);

        } else if (type.contains(Params.SDK_WDJ_PAY)) {

            WDJ.pay(type, activity, callback);

        } else if (type.equals(Params.SDK_SELF_SIGN)) {

            selfSign(activity, callback);

        } else if (type.equals(Params.SDK_TENCENT_INIT)) {

            // Takes only the activity; Tencent init reports nothing back through the callback.
            Tencent.init(activity);

        } else if (type.equals(Params.SDK_TENCENT_LOGIN)) {

            // Tencent's login and pay take no activity, unlike most other channels.
            Tencent.login(callback);

        } else if (type.contains(Params.SDK_TENCENT_PAY)) {

            Tencent.pay(type, callback);

        } else if (type.equals(Params.SDK_TENCENT_STOP)) {

            Tencent.stop(callback);

        } else if (type.equals(Params.SDK_QIHOO_LOGIN)) {

            Qihoo.login(activity, callback);

        } else if (type.contains(Params.SDK_QIHOO_PAY)) {

            Qihoo.pay(activity, type, callback);

        } else if (type.equals(Params.SDK_TENCENT_EXIT)) {

            Tencent.exit(activity, callback);

        } else if (type.equals(Params.SDK_NDCOM_LOGIN)) {

            NdCom.login(activity, callback);

        } else if (type.equals(Params.SDK_NDCOM_EXIT)) {

            NdCom.exit(activity, callback);

        } else if (type.equals(Params.SDK_NDCOM_PAUSE)) {

            NdCom.pause(activity, callback);

        } else if (type.contains(Params.SDK_NDCOM_PAY)) {

            NdCom.pay(type, activity, callback);

        } else if (type.equals(Params.SDK_QIHOO_EXIT)) {

            Qihoo.exit(activity, callback);

        } else if (type.equals(Params.SDK_DUOKU_LOGIN)) {

            Duoku.login(activity, callback);

        } else if (type.equals(Params.SDK_DUOKU_INIT)) {

            Duoku.init(activity, callback);

        } else if (type.equals(Params.SDK_DUOKU_EXIT)) {

            (new Exit()).run(activity, new Exit.SuccessCallback() {

                // Duoku and FGWan exits hand Exit a SuccessCallback holding the channel's
                // teardown; Exit decides when it runs.
                @Override
                public void run() {
                    Duoku.exit();
                }
            }, callback);

        } else if (type.contains(Params.SDK_DUOKU_PAY)) {

            Duoku.pay(type, activity, callback);

        } else if (type.equals(Params.SDK_XIAOMI_INIT)) {

            Xiaomi.init(activity, callback);

        } else if (type.equals(Params.SDK_FGWAN_LOGIN)) {

            FGWan.login(activity, callback);

        } else if (type.equals(Params.SDK_FGWAN_INIT)) {

            FGWan.init(activity, callback);

        } else if (type.equals(Params.SDK_FGWAN_EXIT)) {

            (new Exit()).run(activity, new Exit.SuccessCallback() {

                @Override
                public void run() {
                    // The same callback goes both to FGWan.exit here and to Exit as its last
                    // argument.
                    FGWan.exit(callback);
                }
            }, callback);

        } else if (type.equals(Params.SDK_FGWAN_STOP)) {

            FGWan.onStop(callback);

        } else if (type.equals(Params.SDK_FGWAN_RESUME)) {

            FGWan.onResume(callback);

        } else if (type.equals(Params.SDK_FGWAN_SET_SWITCH)) {

            FGWan.setSwitch(callback);

        } else if (type.contains(Params.SDK_FGWAN_PAY)) {

            FGWan.pay(type, callback);

        } else if (type.contains(Params.SDK_FGWAN_SUBMIT_ROLE)) {

            FGWan.submitRole(type, callback);

        } else if (type.contains(Params.SDK_SELF_PAY)) {

            // Reached only if no earlier branch matched; the self pay command goes to selfAliPay,
            // which needs a sid from a prior self sign-in.
            selfAliPay(activity, type, callback);

        } else if (type.contains(Params.SDK_SELF_INIT)) {

            // Matched with contains; the MGInit instance is not kept, so its work is whatever its
            // constructor does, and no callback is given.
            new MGInit(activity);

        } else if (type.equals(Params.SDK_HUAWEI_INIT)) {

            Huawei.init(activity, callback);

        } else if (type.equals(Params.SDK_HUAWEI_LOGIN)) {

            Huawei.login(activity, callback);

        } else if (type.equals(Params.SDK_HUAWEI_PAUSE)) {

            // Huawei pause and resume take no arguments, so nothing is reported back through the
            // callback.
            Huawei.pause();

        } else if (type.equals(Params.SDK_HUAWEI_RESUME)) {

            Huawei.resume();

        } else if (type.equals(Params.SDK_HUAWEI_EXIT)) {

            Huawei.exit(activity, callback);

        } else if (type.contains(Params.SDK_HUAWEI_PAY)) {

            Huawei.pay(type, callback);

        } else if (type.equals(Params.SDK_TENCENT_GETINFO)) {

            Tencent.getInfo(callback);

        } else if (type.equals(Params.SDK_NEW_QIHOO_INIT)) {

            New360.init(activity, callback);

        } else if (type.equals(Params.SDK_NEW_QIHOO_LOGIN)) {

            New360.login(activity, callback);

        } else if (type.contains(Params.SDK_NEW_QIHOO_PAY)) {

            New360.pay(type, callback);

        } else if (type.equals(Params.SDK_NEW_QIHOO_EXIT)) {

            New360.exit(callback);

        } else if (type.equals(Params.SDK_NEW_QIHOO_SWITCH)) {
            New360.doSwitch(callback);
        } else {
            // An unmatched command is only logged at debug level; the callback is never invoked,
            // so callers get no response.
            Log.d("ObnoVik Scheduler", "未找到：" + type);
        }
    }

    /**
     * Starts an Alipay payment for the self channel, passing the stored sid and the full command
     * string to AliPayMatrix.pay.
     */
    private static void selfAliPay(Activity activity, String paramsString,
            BaseSchedulerCallback callback) {
        // No self sign-in has delivered a sid yet in this process; the request is only logged, and
        // callback.done is not called.
        if (sourceSid == null) {
            Log.d("mobobase", "登录之前不能付款哦亲~");
            return;
        }

        Log.d("mobobase", "before call pay sid => " + sourceSid);

        AliPayMatrix alipay = new AliPayMatrix();
        alipay.pay(activity, sourceSid, paramsString, callback);
    }
}
