/*
 * Static entry points for the sign-in flows. Each first builds an MGInit so MGConfig holds the
 * activity, messages and, where given, the callback, then starts MGSignin with extras that choose
 * its mode; the guest path hands off to MGGuest instead. The context must therefore be an
 * Activity.
 */
package cn.obnovik.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MGMatrix
{
	public static void removeRememberMe(Activity activity)
	{
		MGSigninOnClick.removeUserAndPwd(activity);
	}

	/**
	 * 执行游客登陆
	 */
	public static void runGuestSignin(Activity activity,MGGuestCallBack cb)
	{
		// No callback is passed, so MGConfig.cb keeps whatever an earlier call stored.
		new MGInit(activity);
		MGGuest guest=new MGGuest();
		guest.signin(activity,cb);
	}
	
	/**
	 * 执行智能登陆
	 */
	public static void runIntelligentSign(Context context,MGCallBack cb)
	{
		runIntelligentSign(context,null,cb);
	}
	
	/**
	 * 执行智能登陆
	 */
	public static void runIntelligentSign(Context context,String iconName,MGCallBack cb)
	{
		new MGInit(context,cb);
		Intent intent=new Intent(context,MGSignin.class);
		intent.putExtra("EXRRA_MG_INTELEGENT_SIGN", true);
		// iconName may be null, as the two-argument overload passes.
		intent.putExtra("EXRRA_MG_INTELEGENT_SIGN_TITLE", iconName);
		context.startActivity(intent);
	}
	
	/**
	 * 执行登陆
	 */
	public static void runSign(Context context,MGCallBack cb)
	{
		//关闭智能登陆
		new MGInit(context,cb);
		Intent intent=new Intent(context,MGSignin.class);
		intent.putExtra("EXRRA_MG_INTELEGENT_SIGN", false);
		context.startActivity(intent);
	}
	
	/**
	 * Sets only the start-at-signup extra, as the (boolean, Context, MGCallBack) overload does;
	 * only the parameter order differs.
	 */
	public static void runSign(Context context,boolean startAtSignup,MGCallBack cb)
	{
		new MGInit(context,cb);
		Intent intent=new Intent(context,MGSignin.class);
		intent.putExtra("EXTRA_MG_START_AT_SIGINUP",startAtSignup);
		context.startActivity(intent);
	}
	
	public static void runSign(Context context,boolean showSignupBtn,boolean startAtSignup,MGCallBack cb)
	{
		new MGInit(context,cb);
		Intent intent=new Intent(context,MGSignin.class);
		intent.putExtra("EXTRA_MG_SHOW_SIGNUP_BTN",showSignupBtn);
		intent.putExtra("EXTRA_MG_START_AT_SIGINUP",startAtSignup);
		context.startActivity(intent);
	}
	
	public static void runSign(boolean startAtSignup,Context context,MGCallBack cb)
	{
		new MGInit(context,cb);
		Intent intent=new Intent(context,MGSignin.class);
		intent.putExtra("EXTRA_MG_START_AT_SIGINUP",startAtSignup);
		context.startActivity(intent);
	}

	public static void runSignin(String phone,Context context,MGCallBack cb)
	{
		// Only fills MGConfig; no activity is started.
		new MGInit(context,cb);
	}
}
