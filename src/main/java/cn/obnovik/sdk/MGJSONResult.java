/*
 * Holds one server reply as fields: its message, sid, success flag and raw JSON object. It has no
 * logic, and unset fields stay null or false.
 */
package cn.obnovik.sdk;

import org.json.JSONObject;

public class MGJSONResult
{
	private String message;
	private String sid;
	private JSONObject json;
	private boolean success;
	public JSONObject getJson()
	{
		return json;
	}
	public String getMessage()
	{
		return message;
	}
	public String getSid()
	{
		return sid;
	}
	public boolean isSuccess()
	{
		return success;
	}
	public void setJson(JSONObject json)
	{
		this.json = json;
	}
	public void setMessage(String message)
	{
		this.message = message;
	}
	public void setSid(String sid)
	{
		this.sid = sid;
	}
	public void setSuccess(boolean success)
	{
		this.success = success;
	}
}
