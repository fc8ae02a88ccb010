/*
 * Holds prebuilt JSON results for the SDK's outcomes, such as pause, exit, pay, login, account
 * switch and UC floating-button and logout actions. Each one is a JSONResultHelper that pairs a
 * BaseSchedulerStatusCode value under "code" with a Chinese description under "message". The
 * objects are created once, when the class loads, and the same instances are handed to every
 * caller. A receiver that calls put on one of them therefore changes what every later caller sees.
 */
package cn.obnovik.sdk;

import org.json.JSONObject;

/**
 * Every field is built by JSONResultHelper, so each object holds an int "code" and a string
 * "message". ucDestoryFloatSuccess is the only one built with the three-argument form, so it is
 * the only one that also holds "notice".
 */
public class BaseSchedulerJSONResult {
    /**
     * Receivers read the number back with getInt("code"); here that is 1060, and the message text
     * is only a description for people.
     */
    public static final JSONObject pauseSuccess = new JSONResultHelper(BaseSchedulerStatusCode.PAUSE_SUCCESS, "暂停成功");
    public static final JSONObject exitSuccess = new JSONResultHelper(BaseSchedulerStatusCode.EXIT_SUCCESS, "退出成功");
    /**
     * Carries EXIT_BACK, 1022, and the message covers both the on-screen back button and the
     * hardware back key.
     */
    public static final JSONObject exitBack = new JSONResultHelper(BaseSchedulerStatusCode.EXIT_BACK, "退出失败，按了返回按钮或点击了返回键");
    public static final JSONObject paySuccess = new JSONResultHelper(BaseSchedulerStatusCode.PAY_SUCCESS, "支付成功");
    /**
     * Carries PAY_BACK, 1032, and covers both pressing back and cancelling during payment.
     */
    public static final JSONObject payback = new JSONResultHelper(BaseSchedulerStatusCode.PAY_BACK, "支付-点击返回或取消");
    public static final JSONObject payError = new JSONResultHelper(BaseSchedulerStatusCode.PAY_ERROR, "支付错误");
    /**
     * The intelli results carry the INTELLIGENT codes 1040 to 1042 but reuse the plain login
     * wording, so only the code tells them apart from the login results.
     */
    public static final JSONObject intelliSuccess = new JSONResultHelper(BaseSchedulerStatusCode.INTELLIGENT_SUCCESS, "登录成功");
    public static final JSONObject intelliError = new JSONResultHelper(BaseSchedulerStatusCode.INTELLIGENT_ERROR, "登录错误");
    public static final JSONObject intelliBack = new JSONResultHelper(BaseSchedulerStatusCode.INTELLIGENT_BACK, "登录时按了返回键");
    /**
     * Has the same message text as intelliBack, but its code is LOGIN_BACK, 1002, not 1042.
     */
    public static final JSONObject loginBack = new JSONResultHelper(BaseSchedulerStatusCode.LOGIN_BACK, "登录时按了返回键");
    public static final JSONObject loginError = new JSONResultHelper(BaseSchedulerStatusCode.LOGIN_ERROR, "登录错误");
    /**
     * GIVEUP_RECONNECT is 1 and PRESS_BACK is 2, the low generic codes, not members of a 10x0
     * family.
     */
    public static final JSONObject giveupReconnect = new JSONResultHelper(BaseSchedulerStatusCode.GIVEUP_RECONNECT, "放弃重新连接");
    public static final JSONObject pressBack = new JSONResultHelper(BaseSchedulerStatusCode.PRESS_BACK, "点击了返回按钮");
    /**
     * A generic SDK failure that uses ERROR, which is 3, rather than an error code for a
     * particular operation.
     */
    public static final JSONObject error = new JSONResultHelper(BaseSchedulerStatusCode.ERROR, "sdk错误");


    /**
     * UC 显示 悬浮按钮成功
     */
    public static final JSONObject ucShowFloatSuccess = new JSONResultHelper(BaseSchedulerStatusCode.UC_SHOW_FLOAT_SUCCESS, "启动uc悬浮按钮成功");

    /**
     * UC 销毁 悬浮按钮成功
     */
    public static final JSONObject ucDestoryFloatSuccess = new JSONResultHelper(BaseSchedulerStatusCode.UC_DESTORY_FLOAT_SUCCESS, "销毁uc悬浮按钮成功", "无论设备上是否显示了悬浮按钮，都会返回销毁成功，销毁悬浮窗后，再点击显示，也不会显示了哦");

    /**
     * UC 显示悬浮 按钮失败
     */
    public static final JSONObject ucShowFloatError = new JSONResultHelper(BaseSchedulerStatusCode.UC_SHOW_FLOAT_ERROR, "启动uc悬浮按钮失败，原因可能是没有登录");

    /**
     * UC 退出 登陆成功
     */
    public static final JSONObject ucLogoutSuccess = new JSONResultHelper(BaseSchedulerStatusCode.UC_LOGOUT_SUCCESS, "uc登出成功");

    /**
     * UC 退出 登陆失败
     */
    public static final JSONObject ucLogoutError = new JSONResultHelper(BaseSchedulerStatusCode.UC_LOGOUT_ERROR, "uc登出失败，原因是因为可能没有登录");

    /**
     * UC 退出 sdk 成功
     */
    public static final JSONObject ucExitSdkSuccess = new JSONResultHelper(BaseSchedulerStatusCode.UC_EXIT_SDK_SUCCESS, "uc退出sdk成功");

    /**
     * UC 放弃 退出 sdk
     */
    public static final JSONObject ucExitSdkGiveup = new JSONResultHelper(BaseSchedulerStatusCode.UC_EXIT_SDK_GIVEUP, "uc放弃退出");

    /**
     * UC 放弃 付款
     */
    public static final JSONObject ucPayGiveup = new JSONResultHelper(BaseSchedulerStatusCode.UC_PAY_GIVEUP, "uc放弃付款");

    /**
     * 初始化成功
     */
    public static final JSONObject initSuccess = new JSONResultHelper(BaseSchedulerStatusCode.INIT_SUCCESS, "初始化成功");

    /**
     * 设置登录回调
     */
    public static final JSONObject setLogoutCallbackSuccess = new JSONResultHelper(BaseSchedulerStatusCode.SET_LOGOUT_CALLBACK_SUCCESS, "设置登录回调成功");

    /**
     * 登录
     */
    public static final JSONObject loginRestart = new JSONResultHelper(BaseSchedulerStatusCode.LOGIN_RESTART, "需要重启");


    /**
     * 切换账号成功
     */
    public static final JSONObject switchSuccess = new JSONResultHelper(BaseSchedulerStatusCode.SWITCH_SUCCESS, "切换账号成功");


    /**
     * 切换账号失败
     */
    public static final JSONObject switchError = new JSONResultHelper(BaseSchedulerStatusCode.SWITCH_ERROR, "切换账号失败");
}
