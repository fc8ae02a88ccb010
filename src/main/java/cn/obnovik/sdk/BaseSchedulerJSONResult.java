package cn.obnovik.sdk;

import org.json.JSONObject;

/**
 * Each constant is one shared, mutable JSONObject. Changing one changes it for every later user.
 * Each "code" matches a BaseSchedulerStatusCode value.
 */
public class BaseSchedulerJSONResult {
    /**
     * Operation codes follow that class's pattern: x0 is success, x1 is error, x2 is back pressed.
     * For example, pay uses 1030, 1031 and 1032.
     */
    public static final JSONObject pauseSuccess = new JSONResultHelper(1060, "暂停成功");
    public static final JSONObject exitSuccess = new JSONResultHelper(1020, "退出成功");
    public static final JSONObject exitBack = new JSONResultHelper(1022, "退出失败，按了返回按钮或点击了返回键");
    public static final JSONObject paySuccess = new JSONResultHelper(1030, "支付成功");
    public static final JSONObject payback = new JSONResultHelper(1032, "支付-点击返回或取消");
    public static final JSONObject payError = new JSONResultHelper(1031, "支付错误");
    public static final JSONObject intelliSuccess = new JSONResultHelper(1040, "登录成功");
    public static final JSONObject intelliError = new JSONResultHelper(1041, "登录错误");
    /**
     * intelliBack and loginBack carry the same message text, so only code 1042 versus 1002 tells
     * them apart.
     */
    public static final JSONObject intelliBack = new JSONResultHelper(1042, "登录时按了返回键");
    public static final JSONObject loginBack = new JSONResultHelper(1002, "登录时按了返回键");
    public static final JSONObject loginError = new JSONResultHelper(1001, "登录错误");
    /**
     * The codes 1, 2 and 3 equal GIVEUP_RECONNECT, PRESS_BACK and ERROR.
     */
    public static final JSONObject giveupReconnect = new JSONResultHelper(1, "放弃重新连接");
    public static final JSONObject pressBack = new JSONResultHelper(2, "点击了返回按钮");
    public static final JSONObject error = new JSONResultHelper(3, "sdk错误");


    /**
     * UC 显示 悬浮按钮成功
     */
    public static final JSONObject ucShowFloatSuccess = new JSONResultHelper(510, "启动uc悬浮按钮成功");

    /**
     * UC 销毁 悬浮按钮成功
     */
    public static final JSONObject ucDestoryFloatSuccess = new JSONResultHelper(512, "销毁uc悬浮按钮成功", "无论设备上是否显示了悬浮按钮，都会返回销毁成功，销毁悬浮窗后，再点击显示，也不会显示了哦");

    /**
     * UC 显示悬浮 按钮失败
     */
    public static final JSONObject ucShowFloatError = new JSONResultHelper(511, "启动uc悬浮按钮失败，原因可能是没有登录");

    /**
     * UC 退出 登陆成功
     */
    public static final JSONObject ucLogoutSuccess = new JSONResultHelper(520, "uc登出成功");

    /**
     * UC 退出 登陆失败
     */
    public static final JSONObject ucLogoutError = new JSONResultHelper(521, "uc登出失败，原因是因为可能没有登录");

    /**
     * UC 退出 sdk 成功
     */
    public static final JSONObject ucExitSdkSuccess = new JSONResultHelper(530, "uc退出sdk成功");

    /**
     * UC 放弃 退出 sdk
     */
    public static final JSONObject ucExitSdkGiveup = new JSONResultHelper(531, "uc放弃退出");

    /**
     * UC 放弃 付款
     */
    public static final JSONObject ucPayGiveup = new JSONResultHelper(541, "uc放弃付款");

    /**
     * 初始化成功
     */
    public static final JSONObject initSuccess = new JSONResultHelper(1070, "初始化成功");

    /**
     * 设置登录回调
     */
    public static final JSONObject setLogoutCallbackSuccess = new JSONResultHelper(1080, "设置登录回调成功");

    /**
     * 登录
     */
    public static final JSONObject loginRestart = new JSONResultHelper(1003, "需要重启");


    /**
     * 切换账号成功
     */
    public static final JSONObject switchSuccess = new JSONResultHelper(1090, "切换账号成功");


    /**
     * 切换账号失败
     */
    public static final JSONObject switchError = new JSONResultHelper(1091, "切换账号失败");
}
