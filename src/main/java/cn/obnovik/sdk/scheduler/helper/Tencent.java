/*
 * Holds one reflection-loaded implementation in a static field and adapts its MGCallBack events to
 * MatrixCallback status codes. init must run first: it assigns the field on every call, and if the
 * lookup or cast fails the field keeps its previous value, which is null on a first call. While
 * the field is null, every other method logs and returns without calling back. pay parses the
 * order JSON through MGPayInfo and stops without a notify URL, while stop and exit forward
 * lifecycle calls.
 */
package cn.obnovik.sdk.scheduler.helper;

import android.app.Activity;
import android.util.Log;

import cn.obnovik.sdk.MGCallBack;
import cn.obnovik.sdk.MGPayInfo;
import cn.obnovik.sdk.scheduler.MGNewMatrix.JSONResult;
import cn.obnovik.sdk.scheduler.MGNewMatrix.MatrixCallback;
import cn.obnovik.sdk.scheduler.MGNewMatrix.StatusCode;
import cn.obnovik.sdk.tp.impl.MGTencentMatrixImpl;

/**
 * 腾讯的辅助类
 */
public class Tencent {

	private static final String exceptionTag = "找不到包含Tencent的jar => ";

	/**
	 * Shared by all methods and null until init creates the instance.
	 */
	private static MGTencentMatrixImpl tencent = null;

	public static void exit(Activity main, MatrixCallback callback) {
		if (tencent == null) {
			Log.d("ObnoVik Scheduler", exceptionTag + "login");
			return;
		}
		tencent.exit();
		// The implementation's exit runs first, then Exit receives the callback; this method does
		// not call done itself.
		new Exit().run(main, callback);
	}

	public static void getInfo(final MatrixCallback callback){
		if (tencent == null) {
			Log.d("ObnoVik Scheduler", exceptionTag + "pay");
			return;
		}
		tencent.getInfo(new MGCallBack(){

			@Override
			public void onBackPressed() {
			}

			@Override
			public void onError() {
				// The error payload is a fixed literal string, not a JSONResult value.
				callback.done(StatusCode.TENCENT_GET_INFO_ERROR, "不给力啊");
			}

			@Override
			public void onFinished(String ret, String extra, Long value) {
				callback.done(StatusCode.TENCENT_GET_INFO_SUCCESS, ret);
			}

			@Override
			public void onGiveup() {
			}

		});
	}

	/**
	 * Reports nothing to any callback; a failure is only logged, and calling init again retries
	 * the load.
	 */
	public static void init(Activity main) {
		try {
			tencent = (MGTencentMatrixImpl) (Class.forName(
					"cn.obnovik.sdk.tencent.MGTencentMatrix").newInstance());
			tencent.setActivity(main);
		} catch (Exception e) {
			Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
		}
	}

	public static void login(final MatrixCallback callback) {
		if (tencent == null) {
			Log.d("ObnoVik Scheduler", exceptionTag + "login");
			return;
		}
		tencent.login(new MGCallBack() {

			@Override
			public void onBackPressed() {
				callback.done(StatusCode.LOGIN_BACK, JSONResult.loginBack.toString());
			}

			@Override
			public void onError() {
				callback.done(StatusCode.LOGIN_ERROR, JSONResult.loginError.toString());
			}

			@Override
			public void onFinished(String result, String extra, Long value) {
				// On success the raw result string is forwarded as the payload.
				callback.done(StatusCode.LOGIN_SUCCESS, result);
			}

			@Override
			public void onGiveup() {
				callback.done(StatusCode.LOGIN_BACK, JSONResult.loginBack.toString());
			}

		});
	}

	public static void pay(String jsonStr,
			final MatrixCallback callback) {
		if (tencent == null) {
			Log.d("ObnoVik Scheduler", exceptionTag + "pay");
			return;
		}
		// The debug flag is taken from the implementation and set before parseArgs, so it is in
		// place during parsing.
		MGPayInfo pinfo = new MGPayInfo(jsonStr);
		pinfo.setDebug(tencent.isDebug());
        pinfo.parseArgs();
        // Without a notify URL the payment is abandoned with only an error log, and the callback
        // is never called.
        if(pinfo.getNotifyUrl() == null){
            Log.e("mobobase","对于腾讯的SDK来说，您必须要设置notifyUrl");
            return;
        }
		// Only the server id, money, custom info and notify URL from the parsed order reach the
		// implementation.
		tencent.pay(pinfo.getServerId(), pinfo.getMoney(),
				pinfo.getCustomInfo(), pinfo.getNotifyUrl(),
				new MGCallBack() {

					@Override
					public void onBackPressed() {
						callback.done(StatusCode.PAY_BACK, JSONResult.payback.toString());
					}

					@Override
					public void onError() {
						callback.done(StatusCode.PAY_ERROR, JSONResult.payback.toString());
					}

					@Override
					public void onFinished(String result, String extra,
							Long value) {
						callback.done(StatusCode.PAY_SUCCESS, result);
					}

					@Override
					public void onGiveup() {
						callback.done(StatusCode.PAY_BACK, JSONResult.payback.toString());
					}
				});
	}

	/**
	 * Forwards onStop to the implementation; no status is reported through the callback.
	 */
	public static void stop(final MatrixCallback callback) {
		if (tencent == null) {
			Log.d("ObnoVik Scheduler", exceptionTag + "login");
			return;
		}
		tencent.onStop();
	}
}
