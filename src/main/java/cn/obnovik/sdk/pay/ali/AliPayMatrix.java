/*
 * Turns a pay request string into an order-creation GET for the signed-in session and maps the
 * HTTP helper's outcome to one pay callback. MGPayInfo parses the pipe-separated fields, its order
 * URL carries the sid, server, item and role, and each handler branch except onFinish reports a
 * code.
 */
package cn.obnovik.sdk.pay.ali;

import android.app.Activity;

import cn.obnovik.sdk.BaseSchedulerCallback;
import cn.obnovik.sdk.BaseSchedulerJSONResult;
import cn.obnovik.sdk.BaseSchedulerStatusCode;
import cn.obnovik.sdk.MGHttpHelper;
import cn.obnovik.sdk.MGHttpHelperResponseHandler;
import cn.obnovik.sdk.MGPayInfo;

import org.json.JSONObject;

/**
 * Self pay: creates the order at the pay gate for the signed-in sid and reports the gate's answer,
 * 1030 paid, 1031 refused, 1032 given up.
 */
public class AliPayMatrix {

	public void pay(Activity activity, String sid, String params, final BaseSchedulerCallback callback) {
		MGPayInfo payInfo = new MGPayInfo(params);
		// parseArgs must run before getOrderUrl, because the URL is built from the parsed fields;
		// PayInfoTest shows one ending
		// "/gate/create.do?sid=sid1&serverid=srv9&itemid=gem6&gamerid=r1".
		payInfo.parseArgs();

		MGHttpHelper.get(payInfo.getOrderUrl(sid), activity, new MGHttpHelperResponseHandler() {
			@Override
			public void onSuccess(JSONObject json) {
				callback.done(BaseSchedulerStatusCode.PAY_SUCCESS, BaseSchedulerJSONResult.paySuccess.toString());
			}

			@Override
			public void onFailed(JSONObject json) {
				callback.done(BaseSchedulerStatusCode.PAY_ERROR, BaseSchedulerJSONResult.payError.toString());
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onGiveupReconnect() {
				// Reached when the player declines the helper's retry dialog after a request got
				// no reply, as HttpHelperTest shows.
				callback.done(BaseSchedulerStatusCode.PAY_BACK, BaseSchedulerJSONResult.payback.toString());
			}
		});
	}
}
