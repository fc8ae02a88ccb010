package cn.obnovik.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * 这个是个独立的对象，
 * <p/>
 * 可以在任意地方，调用一下，实现显示 loading，或者关闭 loading
 * <p/>
 * 可以避免在多个位置  混杂处理一些逻辑
 * <p/>
 * <p/>
 * 在 显示之后，必须要关闭
 */
public class IndependentLoadingHelper {
    private Activity activity;

    public IndependentLoadingHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 启动 loading activity ，开始执行 loading 操作
     */
    public void show() {
        Intent intent = new Intent(activity, MGLoadingActivity.class);
        // 9958 is the request code. finish() closes only an activity started with this same code,
        // so the two values must stay equal.
        activity.startActivityForResult(intent, 9958);
    }

    /**
     * 关闭 loading activity ，结束 loading 操作
     */
    public void finish() {
        // This must be the same Activity that called show(), or no loading activity is closed.
        activity.finishActivity(9958);
    }
}
