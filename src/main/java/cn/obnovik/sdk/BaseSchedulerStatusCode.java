/*
 * Defines the int status codes that the results in BaseSchedulerJSONResult carry and that can be
 * passed to BaseSchedulerCallback.done. Codes 0 to 3 are generic. The 1000 to 1090 range groups
 * one operation per ten, with the last digit 0 for success, 1 for error and 2 for back;
 * LOGIN_RESTART, 1003, is the extra case. The 510 to 541 codes cover UC floating-button, logout,
 * exit and pay actions, and 9800 and 9801 cover fetching Tencent info.
 */
package cn.obnovik.sdk;

/**
 * The fields are compile-time constants, so they can be used as switch labels, and Java inlines
 * them into the classes that use them. Any class that uses a value must be recompiled after that
 * value changes, or it keeps the old number.
 */
public class BaseSchedulerStatusCode {
    /**
     * The declaration order does not follow the numbers: SUCCESS 0 and ERROR 3 come first, and
     * GIVEUP_RECONNECT 1 and PRESS_BACK 2 come after them.
     */
    public static final int SUCCESS = 0;
    /**
     * ERROR is the generic failure. The operation-specific errors end in 1 within their ten, for
     * example LOGIN_ERROR 1001 and PAY_ERROR 1031.
     */
    public static final int ERROR = 3;

    /**
     * 用户放弃重新连接
     */
    public static final int GIVEUP_RECONNECT = 1;
    /**
     * This is the generic back press. The operation-specific back presses end in 2, for example
     * LOGIN_BACK 1002 and PAY_BACK 1032.
     */
    public static final int PRESS_BACK = 2;//用户点击了返回按钮

    /**
     * 腾讯 获取信息 成功
     */
    public static final int TENCENT_GET_INFO_SUCCESS = 9800;

    /**
     * 腾讯 获取信息 错误
     */
    public static final int TENCENT_GET_INFO_ERROR = 9801;

    /**
     * 登录成功的状态码
     */
    public static final int LOGIN_SUCCESS = 1000;
    /**
     * 登陆错误
     */
    public static final int LOGIN_ERROR = 1001;
    /**
     * 登陆取消
     */
    public static final int LOGIN_BACK = 1002;

    /**
     * 进行了登陆，需要重启
     */
    public static final int LOGIN_RESTART = 1003;

    /**
     * 退出成功
     */
    public static final int LOGOUT_SUCCESS = 1010;
    /**
     * 退出错误
     */
    public static final int LOGOUT_ERROR = 1011;
    /**
     * 退出时点击返回键
     */
    public static final int LOGOUT_BACK = 1012;

    /**
     * 退出成功
     */
    public static final int EXIT_SUCCESS = 1020;
    /**
     * 退出错误
     */
    public static final int EXIT_ERROR = 1021;
    /**
     * 退出时点击返回键
     */
    public static final int EXIT_BACK = 1022;

    /**
     * 支付成功
     */
    public static final int PAY_SUCCESS = 1030;
    /**
     * 支付错误
     */
    public static final int PAY_ERROR = 1031;
    /**
     * 支付时点击返回键
     */
    public static final int PAY_BACK = 1032;

    /**
     * 极速登录成功
     */
    public static final int INTELLIGENT_SUCCESS = 1040;
    /**
     * 极速登录错误
     */
    public static final int INTELLIGENT_ERROR = 1041;
    /**
     * 极速登录时点击返回键
     */
    public static final int INTELLIGENT_BACK = 1042;


    /**
     * 提交角色信息成功
     */
    public static final int SUBMIT_ROLE_SUCCESS = 1050;
    /**
     * 提交角色信息错误
     */
    public static final int SUBMIT_ROLE_ERROR = 1051;
    /**
     * 提交角色信息时点击返回键
     */
    public static final int SUBMIT_ROLE_BACK = 1052;


    /**
     * 暂停成功
     */
    public static final int PAUSE_SUCCESS = 1060;

    /**
     * 初始化成功
     */
    public static final int INIT_SUCCESS = 1070;

    /**
     * 设置登录回调成功
     */
    public static final int SET_LOGOUT_CALLBACK_SUCCESS = 1080;

    /**
     * 切换账号成功
     */
    public static final int SWITCH_SUCCESS = 1090;
    /**
     * 切换账号失败
     */
    public static final int SWITCH_ERROR = 1091;

    /**
     * 启动uc悬浮按钮成功
     */
    public static final int UC_SHOW_FLOAT_SUCCESS = 510;

    /**
     * 启动uc悬浮按钮失败
     */
    public static final int UC_SHOW_FLOAT_ERROR = 511;

    /**
     * 销毁uc悬浮按钮成功
     */
    public static final int UC_DESTORY_FLOAT_SUCCESS = 512;

    /**
     * uc 登出 成功
     */
    public static final int UC_LOGOUT_SUCCESS = 520;

    /**
     * uc 登出 失败
     */
    public static final int UC_LOGOUT_ERROR = 521;

    /**
     * uc 退出 sdk 成功
     */
    public static final int UC_EXIT_SDK_SUCCESS = 530;

    /**
     * uc 放弃 退出
     */
    public static final int UC_EXIT_SDK_GIVEUP = 531;

    /**
     * uc 付款成功
     */
    public static final int UC_PAY_SUCCESS = 540;

    /**
     * uc 放弃付款
     */
    public static final int UC_PAY_GIVEUP = 541;
}
