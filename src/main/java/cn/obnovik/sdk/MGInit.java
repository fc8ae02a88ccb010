/*
 * Fills MGConfig's static fields: the current Activity, a server-message map and the app's
 * manifest metadata. An instance keeps no state; only the constructors' side effects count.
 */
package cn.obnovik.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MGInit
{
	public MGInit(Context context)
	{
		// The context must be an Activity, or this cast throws ClassCastException.
		MGConfig.activity=(Activity)context;
		MGConfig.messageMap=messageMap();

		try
		{
			MGConfig.md = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.d("exception", e.getMessage()+"");
		}
	}
	
	public MGInit(Context context,MGCallBack cb)
	{
		MGConfig.cb=cb;
		// The callback is stored first; the other constructor then sets the rest.
		new MGInit(context);
	}
	
	
	public Map messageMap()
	{
		Map messageMap=new HashMap();
		messageMap.put("user/password wrong", "手机/邮箱或密码错误");
		messageMap.put("user has been signup", "该用户已经被注册了");
		messageMap.put("user not found", "未找到用户");
		messageMap.put("time distance less than 90s", "两次验证请求时间间隔必须大于90秒");
		return messageMap;
	}
}
