/*
 * Receives MGHttpHelper results: onFinish first, then a reply or retry outcome.
 */
package cn.obnovik.sdk;

import org.json.JSONObject;

public interface MGHttpHelperResponseHandler
{
	public void onSuccess(JSONObject json);
	public void onFailed(JSONObject json);
	public void onFinish();
	public void onGiveupReconnect();
}
