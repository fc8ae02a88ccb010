/*
 * Adapter contract whose login, user-info query and pay methods report through MGCallBack; pay
 * takes price, quantity, name and description. isDebug reports a test environment, and exit and
 * onStop take no callback.
 */
package cn.obnovik.sdk.tp.impl;

import android.app.Activity;

import cn.obnovik.sdk.MGCallBack;

public interface MGTencentMatrixImpl {
	/** 设置context */
	public void setActivity(Activity activity);

	/** 判断是否是测试环境 */
	public boolean isDebug();

	/** 登陆接口 */
	public void login(MGCallBack callBack);

	/** 查询用户信息接口 */
	public void getInfo(MGCallBack callBack);

	/** 道具购买 */
	public void pay(String productPrice, int productQuantity,
			String productName, String productDesc, MGCallBack callBack);

	/** 退出应用宝sdk */
	public void exit();

	public void onStop();

}
