/*
 * Keeps one implementation instance, loaded by reflection, in a static field and routes switch,
 * exit, login and pay to it. init must run first: it creates the instance once, sets its activity
 * and ignores later calls. Every other method logs and returns without calling the callback while
 * the field is null. The activity is bound only at init, so the Activity passed to login is not
 * used.
 */
package cn.obnovik.sdk.scheduler.helper;

import android.app.Activity;
import android.util.Log;

import cn.obnovik.sdk.BaseSchedulerJSONResult;
import cn.obnovik.sdk.BaseSchedulerStatusCode;
import cn.obnovik.sdk.scheduler.MGNewMatrix.MatrixCallback;
import cn.obnovik.sdk.tp.impl.BaseMatrixImpl;

/**
 * 新的360的辅助类
 * */
public class New360 {
	private static final String exceptionTag = "找不到包含new360的jar => ";

	/**
	 * Set by init once the instance is created; no shown code resets it, so later init calls
	 * return early.
	 */
	private static BaseMatrixImpl new360;

	/**
	 * Returns silently if init has not succeeded, so the caller receives no callback in that case.
	 */
	public static void doSwitch(final MatrixCallback callback) {
		if (new360 == null) {
			Log.d("ObnoVik Scheduler", "尚未初始化，不能调用登录哦亲");
			return;
		}
		Log.d("mobobase", "ready to run switch");
		new360.doSwitch(callback);
	}

	public static void exit(final MatrixCallback callback) {
		if (new360 == null) {
			Log.d("ObnoVik Scheduler", "尚未初始化，不能调用登录哦亲");
			return;
		}
        Log.d("mobobase", "ready to run exit");
		new360.exit(callback);
	}

	public static void init(Activity main, final MatrixCallback callback) {
		if(new360 != null){
			Log.d("mobobase", "system call init again, but it has inited!");
			return;
		}
		// If the lookup, instantiation or cast fails, new360 stays null and an sdk error is sent.
		try {
			new360 = (BaseMatrixImpl) (Class.forName(
					"cn.obnovik.sdk.new360.MGNewQihooMatrix").newInstance());
			new360.setActivity(main);

			// The callback is optional here, while the other methods pass it straight to the
			// implementation.
			if(callback != null){
				callback.done(BaseSchedulerStatusCode.INIT_SUCCESS, BaseSchedulerJSONResult.initSuccess.toString());
			}
		} catch (Exception e) {
            e.printStackTrace();
			Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
			if(callback != null){
				callback.done(BaseSchedulerStatusCode.ERROR, BaseSchedulerJSONResult.error.toString());
			}
		}
		// Reached on both success and failure, but only on the first init, since later calls
		// return above.
		Log.d("mobobase", "init new360 done!");
	}

	/**
	 * main is ignored; the implementation keeps the activity given at init.
	 */
	public static void login(Activity main, final MatrixCallback callback) {
		if (new360 == null) {
			Log.d("ObnoVik Scheduler", "尚未初始化，不能调用登录哦亲");
			return;
		}
        Log.d("mobobase", "ready to run login");
		new360.login(callback);
	}

	public static void pay(String jsonStr, final MatrixCallback callback) {
		if (new360 == null) {
			Log.d("ObnoVik Scheduler", "尚未初始化，不能调用登录哦亲");
			return;
		}
        Log.d("mobobase", "ready to run pay");
		new360.pay(jsonStr, callback);
	}
}
