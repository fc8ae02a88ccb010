package cn.obnovik.sdk;

/**
 * Called once the client side of a flow is done; status_code is not a platform status code.
 */
public interface BaseSchedulerCallback {
    /**
     * 客户端想要做的事，已经都做完了
     * 业务类看到这个回调，表示本类不需要预处理客户端成功操作的结果了
     * 接下来，可以让业务类继续处理他自己的事情了（直接去支付，或者直接去取消重连之类）
     *
     * @param status_code 该code区别于平台的status_code, 用其他关键字代表，用于描述是游戏客户端在这个流程中是否执行了相应的操作
     * @param message     会给出一些预设的信息
     *                    供开发者调试
     */
    public void done(int status_code, String message);
}
