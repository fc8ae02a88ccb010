/*
 * Shows a modal, non-cancelable retry prompt after a network failure and passes the user's choice
 * to the caller's Callback: the positive button calls onReconnect and the negative calls onCancel.
 */
package cn.obnovik.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 询问重连的通用对话框
 */
public class AskReconnect {

    public interface Callback {
        public void onReconnect();

        public void onCancel();
    }

    /**
     * Only builds and shows the dialog; the choice reaches callback later, from the click
     * listeners.
     */
    public static void run(Activity activity, final Callback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("网络连接失败...");
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                callback.onReconnect();
            }
        });
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                callback.onCancel();
            }
        });
        // Without this, Back or an outside tap would close the dialog and neither callback would
        // fire.
        builder.setCancelable(false);
        builder.show();
    }
}
