/*
 * Shows a modal quit confirmation and turns the chosen button into a callback code. The
 * two-argument run delegates with no hook; when a hook is given it runs on the confirm click
 * before EXIT_SUCCESS is reported, so its work is done by the time the caller hears of the exit.
 */
package cn.obnovik.sdk.scheduler.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.obnovik.sdk.BaseSchedulerCallback;
import cn.obnovik.sdk.scheduler.MGNewMatrix.JSONResult;
import cn.obnovik.sdk.scheduler.MGNewMatrix.StatusCode;

/**
 * 退出确认对话框：退出 gives 1020 (after the success callback, if any), 返回 gives 1022.
 */
public class Exit {

	/**
	 * Hook for work that must happen only when the player confirms quitting; it is never called on
	 * 返回.
	 */
	public interface SuccessCallback {
		void run();
	}

	public void run(Activity activity, BaseSchedulerCallback callback) {
		run(activity, null, callback);
	}

	/**
	 * Exactly one code is reported per dialog, because the dialog cannot be dismissed any other way.
	 */
	public void run(Activity activity, final SuccessCallback successCallback, final BaseSchedulerCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		builder.setMessage("确定要退出游戏吗？");
		builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (successCallback != null) {
					successCallback.run();
				}
				// Reported after the hook returns; ExitTest checks 1020 with the exitSuccess
				// message, and 1022 with exitBack for the negative button below.
				callback.done(StatusCode.EXIT_SUCCESS, JSONResult.exitSuccess.toString());
			}
		});
		builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				callback.done(StatusCode.EXIT_BACK, JSONResult.exitBack.toString());
			}
		});
		builder.setCancelable(false);
		builder.show();
	}
}
