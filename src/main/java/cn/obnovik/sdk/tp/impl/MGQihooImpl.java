/*
 * Adapter contract: bind an activity, sign in with an orientation flag, pay with a product string
 * and exit, each with an MGCallBack.
 */
package cn.obnovik.sdk.tp.impl;

import android.app.Activity;

import cn.obnovik.sdk.MGCallBack;

public interface MGQihooImpl {
	public void setActivity(Activity activity);

	public void runSignin(boolean isLandScape, MGCallBack callBack);

	public void runPay(String productInfo, MGCallBack callBack);

	public void exit(MGCallBack callBack);
}
