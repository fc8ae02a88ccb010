/*
 * Contract for one platform adapter: bind an activity, initialize config, log in, pay, handle
 * lifecycle hooks, switch accounts, submit role info and toggle the small window. The
 * callback-taking methods receive a BaseSchedulerCallback.
 */
package cn.obnovik.sdk.tp.impl;

import android.app.Activity;

import cn.obnovik.sdk.BaseSchedulerCallback;

public interface BaseMatrixImpl {
	public void setActivity(Activity activity);

	public void initConfig();

	public void login(BaseSchedulerCallback callback);

	public void pay(String orderInfo, BaseSchedulerCallback callback);

	public void exit(BaseSchedulerCallback callback);

	public void onResume(BaseSchedulerCallback callback);

	public void doSwitch(BaseSchedulerCallback callback);

	public void setSwitchCallback(BaseSchedulerCallback callback);

	public void onPause(BaseSchedulerCallback callback);

	public void onStop(BaseSchedulerCallback callback);

	public void submitRoleInfo(String rolename, BaseSchedulerCallback callback);

	public void showSmallWindow();

	public void hideSmallWindow();
}
