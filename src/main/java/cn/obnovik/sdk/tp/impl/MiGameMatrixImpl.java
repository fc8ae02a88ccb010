/*
 * Adapter contract: bind an activity, log in, and pay with a channel number, price, product and
 * role details plus an extra string, reporting through MGCallBack.
 */
package cn.obnovik.sdk.tp.impl;

import android.app.Activity;

import cn.obnovik.sdk.MGCallBack;

public interface MiGameMatrixImpl {
	public void setActivity(Activity activity);

	public void login(MGCallBack callBack);

	public void pay(int payChannnel, String outOrderPrice, String productCode,
			String productName, String productDesc, String outRole, String roleName,
			String roleServerId, String extraStr, MGCallBack callBack);

}
