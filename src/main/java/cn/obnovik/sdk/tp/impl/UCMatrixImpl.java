/*
 * Adapter contract: combined init and login, role login, logout and float-button display as
 * boolean results, pay with an order data string, exit, and float-button removal; async results go
 * to MGCallBack.
 */
package cn.obnovik.sdk.tp.impl;

import android.app.Activity;

import cn.obnovik.sdk.MGCallBack;

public interface UCMatrixImpl {
	public void initAndLogin(MGCallBack callBack);

	public boolean loginGameRole(String roleId, String roleName, String grade,
			int serverId, String serverName);

	public boolean logout();

	public boolean showFloatButton();

	public void pay(String strOrderData, MGCallBack callBack);

	public void setActivity(Activity activity);

	public void exitSdk(MGCallBack callBack);

	public void destoryFloatButton();

}
