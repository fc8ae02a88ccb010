/*
 * Adapter contract: bind an activity, then log in, pay for a product string, exit and pause, each
 * with a BaseSchedulerCallback.
 */
package cn.obnovik.sdk.tp.impl;

import android.app.Activity;

import cn.obnovik.sdk.BaseSchedulerCallback;

public interface MGNdComMatrixImpl {

	public void setActivity(Activity activity);

	public void login(BaseSchedulerCallback callback);

	public void pay(String product, BaseSchedulerCallback callback);

	public void exit(BaseSchedulerCallback callback);

	public void pause(BaseSchedulerCallback callback);

}
