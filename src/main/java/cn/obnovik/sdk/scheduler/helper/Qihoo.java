/*
 * Adapts an SDK implementation, loaded by reflection on each call, to MatrixCallback by
 * translating MGCallBack events into StatusCode and JSONResult pairs. Each method builds a fresh
 * instance, sets the activity and passes an anonymous listener, and exit, login and pay differ in
 * which events they map. Unlike NdCom, a failed lookup is only logged here, so the callback is not
 * called at all.
 */
package cn.obnovik.sdk.scheduler.helper;

import android.app.Activity;
import android.util.Log;

import cn.obnovik.sdk.MGCallBack;
import cn.obnovik.sdk.scheduler.MGNewMatrix.JSONResult;
import cn.obnovik.sdk.scheduler.MGNewMatrix.MatrixCallback;
import cn.obnovik.sdk.scheduler.MGNewMatrix.StatusCode;
import cn.obnovik.sdk.tp.impl.MGQihooImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 360的辅助类
 */
public class Qihoo {

	private static final String exceptionTag = "找不到包含qiohoo 360的jar => ";

	public static void exit(Activity main, final MatrixCallback callback) {
		try {
			MGQihooImpl impl = (MGQihooImpl) (Class.forName(
					"cn.obnovik.sdk.s360.MGMatrix360").newInstance());
			impl.setActivity(main);
			// Back press maps to EXIT_BACK and completion to EXIT_SUCCESS; the result string
			// passed to onFinished is not forwarded.
			impl.exit(new MGCallBack() {

				@Override
				public void onBackPressed() {
					callback.done(StatusCode.EXIT_BACK, JSONResult.exitBack.toString());
				}

				@Override
				public void onError() {
				}

				@Override
				public void onFinished(String result, String extra, Long value) {
					callback.done(StatusCode.EXIT_SUCCESS, JSONResult.exitSuccess.toString());
				}

				@Override
				public void onGiveup() {
				}

			});
		} catch (Exception e) {
			Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
		}
	}

	public static void login(Activity main, final MatrixCallback callback) {
		try {
			MGQihooImpl impl = (MGQihooImpl) (Class.forName(
					"cn.obnovik.sdk.s360.MGMatrix360").newInstance());
			impl.setActivity(main);
			// Back press and give-up both map to LOGIN_BACK; on success the raw result string
			// becomes the payload instead of a JSONResult constant.
			impl.runSignin(false, new MGCallBack() {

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
					callback.done(StatusCode.LOGIN_SUCCESS, result);
				}

				@Override
				public void onGiveup() {
					callback.done(StatusCode.LOGIN_BACK, JSONResult.loginBack.toString());
				}
			});
		} catch (Exception e) {
			Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
		}
	}

	public static void pay(Activity main, String jsonStr,
			final MatrixCallback callback) {
		try {
			MGQihooImpl impl = (MGQihooImpl) (Class.forName(
					"cn.obnovik.sdk.s360.MGMatrix360").newInstance());
			impl.setActivity(main);
			// jsonStr goes to runPay unchanged, and only onFinished reports back, so the outcome
			// is read from the result JSON rather than from which listener method fires.
			impl.runPay(jsonStr,  new MGCallBack() {

				@Override
				public void onBackPressed() {

				}

				@Override
				public void onError() {
				}

				@Override
				public void onFinished(String result, String extra, Long value) {
                    // error_code 0 is reported as success, -1 and 1 as pay back
                    try{
                        // Example: a result of {"error_code":0} yields PAY_SUCCESS. A result that
                        // is not valid JSON or lacks error_code throws JSONException, which is
                        // swallowed, and codes other than -1, 0 and 1 match no case, so neither
                        // leads to a callback.
                        int errorCode = new JSONObject(result).getInt("error_code");
                        switch (errorCode) {
                            case -1:
                                callback.done(StatusCode.PAY_BACK, JSONResult.payback.toString());
                                break;
                            case 0:
                                callback.done(StatusCode.PAY_SUCCESS, JSONResult.paySuccess.toString());
                                break;
                            case 1:
                                callback.done(StatusCode.PAY_BACK, JSONResult.payback.toString());
                                break;
                        }
                    }catch (JSONException ignored){}
				}

				@Override
				public void onGiveup() {
				}
			});
		} catch (Exception e) {
			Log.d("ObnoVik Scheduler", exceptionTag + e.getMessage());
		}
	}
}
