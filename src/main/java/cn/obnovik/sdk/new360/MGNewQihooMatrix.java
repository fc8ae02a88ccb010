/*
 * Connects the app's scheduler callbacks to the Qihoo Matrix SDK. Login, account switch, exit and
 * pay each launch ContainerActivity with a function_code, then map the string the SDK returns to a
 * BaseSchedulerStatusCode plus a JSON message. Login and switch share procGotTokenInfoResult. It
 * stores the new access token, fetches the user through the TPNEW360 URL, and records the id and
 * token in MGConfig and in the static fields. getPayIntent later reads those MGConfig values, so a
 * payment depends on an earlier successful login.
 */
package cn.obnovik.sdk.new360;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.obnovik.sdk.BaseSchedulerCallback;
import cn.obnovik.sdk.BaseSchedulerJSONResult;
import cn.obnovik.sdk.BaseSchedulerStatusCode;
import cn.obnovik.sdk.MGConfig;
import cn.obnovik.sdk.MGPayInfo;
import cn.obnovik.sdk.new360.apis.TPNEW360;
import cn.obnovik.sdk.new360.qihoo.bean.TokenInfo;
import cn.obnovik.sdk.tp.impl.BaseMatrix;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MGNewQihooMatrix extends BaseMatrix {


    /**
     * Shared by every instance and written only when the user request after login succeeds;
     * sessionId comes from the reply's "sid" field.
     */
    static String sessionId;
    static String accessToken;
    static String qihooId;

    static {
        sessionId = "";
        accessToken = "";
        qihooId = "";
    }

    /**
     * Builds the pay Intent for ContainerActivity from the caller's JSON order data; pay adds the
     * function_code afterwards. parseArgs runs before any getter is read.
     */
    private Intent getPayIntent(String jsonParams) {
        MGPayInfo payInfo = new MGPayInfo(jsonParams);
        payInfo.setDebug(isDebug);
        payInfo.parseArgs();
        Log.d("obnovik", "qid:" + MGConfig.getQihooId());
        Bundle bundle = new Bundle();
        // 设置竖屏或横屏. true : 横屏. false : 竖屏.
        bundle.putBoolean("screen_orientation", isHeng);
        // 设置界面背景图
        bundle.putString("ui_background_pictrue", "");
        // 设置获取的token值
        bundle.putString("access_token", MGConfig.getQihooAccessToken());
        bundle.putString("qihoo_user_id", MGConfig.getQihooId());
        // Concatenating with "" turns the value into its decimal text, for example 600 becomes
        // "600".
        bundle.putString("amount", "" + payInfo.getMoneyFen());
        bundle.putString("rate", "1");
        bundle.putString("product_name", payInfo.getProductName());
        bundle.putString("product_id", payInfo.getProductId());
        bundle.putString("notify_uri", payInfo.getNotifyUrl());
        bundle.putString("app_name", payInfo.getGameName());
        bundle.putString("app_user_name", payInfo.getRoleName());
        bundle.putString("app_user_id", MGConfig.getQihooId());
        // A new order id on each call: a random UUID with its four dashes removed, which leaves 32
        // hex characters.
        bundle.putString("app_order_id", UUID.randomUUID().toString().replace("-", ""));
        bundle.putString("app_ext_1", payInfo.getAppExt1());
        bundle.putString("app_ext_2", payInfo.getAppExt2());
        Intent intent = new Intent(activity,
                ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Turns the SDK's login or switch reply into one callback.done call. On the success branch,
     * done waits until the HTTP user request finishes, so this method returns first. Empty input
     * or unparsable JSON ends as LOGIN_ERROR.
     */
    final void procGotTokenInfoResult(String result, final BaseSchedulerCallback callback) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optInt yields 0 when error_code is absent, so a reply without it takes the
                // success branch.
                final int errno = jsonObject.optInt("error_code");
                String data = jsonObject.optString("data");
                switch (errno) {
                    case 0:
                        // request the user info with the new access token
                        TokenInfo newTokenInfo = TokenInfo.parseJson(data);
                        if (newTokenInfo != null && newTokenInfo.isValid()) {
                            // The token is stored before the user request, so MGConfig keeps it
                            // even if that request then fails.
                            MGConfig.setQihooAccessToken(newTokenInfo.getAccessToken());
                            AsyncHttpClient client = new AsyncHttpClient();
                            Log.d("url", MGConfig.getTPNEW360());
                            // The URL comes from TPNEW360.toString, which appends the token as
                            // access_token to MGConfig.getTPNEW360(). The handler runs later, on
                            // the HTTP client's response.
                            client.get(new TPNEW360(newTokenInfo.getAccessToken()).toString(), new AsyncHttpResponseHandler() {

                                @Override
                                public void onFailure(int statusCode, Throwable error, String content) {
                                    System.out.println("statusCode => " + statusCode + ",content => " + content);
                                    callback.done(BaseSchedulerStatusCode.LOGIN_ERROR, BaseSchedulerJSONResult.loginError.toString());
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }

                                @Override
                                public void onSuccess(String content) {
                                    try {
                                        // Rewrites the reply for the caller. qihoo_id is copied to
                                        // user and nickname, fixed is_guest and is_new flags are
                                        // added, and qihoo_id and access_token are dropped. For
                                        // example {"qihoo_id":"7","access_token":"t","sid":"s"}
                                        // becomes
                                        // {"sid":"s","user":"7","nickname":"7","is_guest":false,"is_new":false},
                                        // though key order may vary.
                                        JSONObject json = new JSONObject(content);
                                        String qid = json.getString("qihoo_id");
                                        String at = json.getString("access_token");
                                        accessToken = at;
                                        qihooId = qid;
                                        MGConfig.setQihooId(qid);
                                        json.put("user", qid);
                                        json.put("nickname", qid);
                                        json.put("is_guest", false);
                                        json.put("is_new", false);
                                        json.remove("qihoo_id");
                                        json.remove("access_token");
                                        // sid is read last. If it or an earlier key is missing,
                                        // the JSONException skips the reassignment below and the
                                        // unchanged reply is passed on, but statics set before the
                                        // failure stay set.
                                        sessionId = json.getString("sid");
                                        content = json.toString();
                                    } catch (JSONException e) {
                                    }
                                    // LOGIN_SUCCESS is reported whether or not the rewrite
                                    // succeeded.
                                    callback.done(BaseSchedulerStatusCode.LOGIN_SUCCESS, content);
                                }
                            });
                        } else {
                            callback.done(BaseSchedulerStatusCode.LOGIN_ERROR, BaseSchedulerJSONResult.loginError.toString());
                        }
                        break;
                    // Only -1 maps to LOGIN_BACK; every other non-zero code falls to LOGIN_ERROR.
                    case -1:
                        callback.done(BaseSchedulerStatusCode.LOGIN_BACK, BaseSchedulerJSONResult.loginBack.toString());
                        break;
                    default:
                        callback.done(BaseSchedulerStatusCode.LOGIN_ERROR, BaseSchedulerJSONResult.loginError.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.done(BaseSchedulerStatusCode.LOGIN_ERROR, BaseSchedulerJSONResult.loginError.toString());
            }
        } else {
            callback.done(BaseSchedulerStatusCode.LOGIN_ERROR, BaseSchedulerJSONResult.loginError.toString());
        }
    }

    /**
     * Runs the base switch first, then opens the SDK screen with function_code 258. Its reply goes
     * through the same token handling as login, so a successful switch replaces the stored token,
     * id and session.
     */
    @Override
    public void doSwitch(final BaseSchedulerCallback callback) {
        super.doSwitch(callback);
        Bundle params = new Bundle();
        // 设置竖屏或横屏. true : 横屏. false : 竖屏.
        params.putBoolean("screen_orientation", isHeng);
        params.putString("ui_background_pictrue", "");
        params.putInt("function_code", 258);
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(params);
        Matrix.invokeActivity(activity, intent,
                new IDispatcherCallback() {
                    @Override
                    public void onFinished(String data) {
                        procGotTokenInfoResult(data, callback);
                    }
                });
    }

    /**
     * After the base exit, opens the SDK screen with function_code 2050. Only a reply whose
     * "which" is 2 reports EXIT_SUCCESS. Any other value, a missing key (getInt throws) or bad
     * JSON reports EXIT_BACK.
     */
    @Override
    public void exit(final BaseSchedulerCallback callback) {
        super.exit(callback);
        Bundle params = new Bundle();
        // 设置竖屏或横屏. true : 横屏. false : 竖屏.
        params.putBoolean("screen_orientation", isHeng);
        // 设置界面背景图
        params.putString("ui_background_pictrue", "");
        params.putInt("function_code", 2050);
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(params);
        Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                try {
                    JSONObject jsonResult = new JSONObject(data);
                    int which = jsonResult.getInt("which");
                    switch (which) {
                        case 2:
                            callback.done(BaseSchedulerStatusCode.EXIT_SUCCESS, BaseSchedulerJSONResult.exitSuccess.toString());
                            break;

                        default:
                            callback.done(BaseSchedulerStatusCode.EXIT_BACK, BaseSchedulerJSONResult.exitBack.toString());
                            break;
                    }
                } catch (JSONException e) {
                    callback.done(BaseSchedulerStatusCode.EXIT_BACK, BaseSchedulerJSONResult.exitBack.toString());
                }
            }
        });
    }

    /**
     * Unlike doSwitch and exit, it does not call the base method first; the reply to function_code
     * 257 goes to procGotTokenInfoResult.
     */
    @Override
    public void login(final BaseSchedulerCallback callback) {
        Bundle params = new Bundle();
        // 设置竖屏或横屏. true : 横屏. false : 竖屏.
        params.putBoolean("screen_orientation", isHeng);
        params.putInt("function_code", 257);
        final Intent intent = new Intent(activity,
                ContainerActivity.class);
        intent.putExtras(params);
        Matrix.invokeActivity(activity, intent,
                new IDispatcherCallback() {
                    @Override
                    public void onFinished(String data) {
                        procGotTokenInfoResult(data, callback);
                    }
                });
    }

    /**
     * function_code 1025 is added after getPayIntent builds the extras. error_code 0 gives
     * PAY_SUCCESS, -1 gives PAY_BACK, and other codes or unparsable data give PAY_ERROR. As in
     * login, a reply with no error_code reads as 0.
     */
    @Override
    public void pay(String jsonParams, final BaseSchedulerCallback callback) {
        final Intent intent = getPayIntent(jsonParams);
        intent.putExtra("function_code", 1025);
        Matrix.invokeActivity(activity, intent,
                new IDispatcherCallback() {
                    @Override
                    public void onFinished(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            final int errno = jsonObject.optInt("error_code");
                            switch (errno) {
                                case 0:
                                    callback.done(BaseSchedulerStatusCode.PAY_SUCCESS, BaseSchedulerJSONResult.paySuccess.toString());
                                    break;
                                case -1:
                                    callback.done(BaseSchedulerStatusCode.PAY_BACK, BaseSchedulerJSONResult.payback.toString());
                                    break;
                                default:
                                    callback.done(BaseSchedulerStatusCode.PAY_ERROR, BaseSchedulerJSONResult.payError.toString());
                                    break;
                            }
                        } catch (JSONException e) {
                            callback.done(BaseSchedulerStatusCode.PAY_ERROR, BaseSchedulerJSONResult.payError.toString());
                        }
                    }
                });
    }

    /**
     * The base class receives the activity first, and then Matrix.init is called with it. The log
     * shows the isHeng and isDebug flags that the other methods use for orientation and debug.
     */
    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        Log.d("mobobase", "NewQihoo MG_HENG:" + isHeng + ", MG_DEBUG:" + isDebug);
        Matrix.init(activity);
    }

}
