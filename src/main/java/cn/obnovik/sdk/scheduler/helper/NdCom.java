/*
 * Forwards exit, login, pause and pay to an SDK implementation whose concrete class is named only
 * as a string, so its absence surfaces as an exception at call time rather than at compile time.
 * Each method builds a fresh instance, hands it the activity, then forwards the call and the
 * callback, so nothing is cached between calls. A failure anywhere in that sequence is logged and
 * turned into an error status on the same callback, with a code matching the operation.
 */
package cn.obnovik.sdk.scheduler.helper;

import android.app.Activity;
import android.util.Log;

import cn.obnovik.sdk.BaseSchedulerJSONResult;
import cn.obnovik.sdk.BaseSchedulerStatusCode;
import cn.obnovik.sdk.scheduler.MGNewMatrix.MatrixCallback;
import cn.obnovik.sdk.tp.impl.MGNdComMatrixImpl;

/**
 * 91的辅助类
 */
public class NdCom {

	private static final String exceptionTag = "找不到包含91(NdCom)的jar => ";

	/**
	 * The callback must not be null, because the catch block calls done on it directly.
	 */
	public static void exit(Activity main,  final MatrixCallback callback) {
		try {
			// A new instance is created on every call, so setActivity has to run each time before
			// the forwarded call.
			MGNdComMatrixImpl impl = (MGNdComMatrixImpl) (Class.forName(
					"cn.obnovik.sdk.ndcom.MGNdComMatrix").newInstance());
            impl.setActivity(main);
            impl.exit(callback);
		} catch (Exception e) {
			// Any exception, whether from the class lookup, the cast or the SDK call itself, is
			// logged and reported as an sdk error.
			Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
			callback.done(BaseSchedulerStatusCode.ERROR, BaseSchedulerJSONResult.error.toString());
		}
	}

	public static void login(Activity main, final MatrixCallback callback) {
		try {
			MGNdComMatrixImpl impl = (MGNdComMatrixImpl) (Class.forName(
					"cn.obnovik.sdk.ndcom.MGNdComMatrix").newInstance());
            impl.setActivity(main);
            impl.login(callback);
		} catch (Exception e) {
			Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
			// Login failures report LOGIN_ERROR with the loginError payload rather than the
			// generic error pair used by exit and pause.
			callback.done(BaseSchedulerStatusCode.LOGIN_ERROR, BaseSchedulerJSONResult.loginError.toString());
		}
	}

	public static void pause(Activity main, final MatrixCallback callback) {
		try {
			MGNdComMatrixImpl impl = (MGNdComMatrixImpl) (Class.forName(
					"cn.obnovik.sdk.ndcom.MGNdComMatrix").newInstance());
            impl.setActivity(main);
            impl.pause(callback);
		} catch (Exception e) {
			Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
			callback.done(BaseSchedulerStatusCode.ERROR, BaseSchedulerJSONResult.error.toString());
		}
	}

	public static void pay(String jsonStr, Activity main,
			final MatrixCallback callback) {
		try {
			MGNdComMatrixImpl impl = (MGNdComMatrixImpl) (Class.forName(
					"cn.obnovik.sdk.ndcom.MGNdComMatrix").newInstance());
            impl.setActivity(main);
            // jsonStr reaches the implementation unchanged; a failure reports PAY_ERROR with the
            // payError payload.
            impl.pay(jsonStr, callback);
		} catch (Exception e) {
			Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
			callback.done(BaseSchedulerStatusCode.PAY_ERROR, BaseSchedulerJSONResult.payError.toString());
		}
	}
}
