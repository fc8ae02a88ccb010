/*
 * Adapter contract: bind an activity, then log in, pay for a product string and exit, each with a
 * BaseSchedulerCallback.
 */
package cn.obnovik.sdk.tp.impl;

import android.app.Activity;

import cn.obnovik.sdk.BaseSchedulerCallback;

public interface MGDuokuMatrixImpl {

	public void setActivity(Activity activity);

	public void login(BaseSchedulerCallback callback);

	public void pay(String product, BaseSchedulerCallback callback);

	public void exit(BaseSchedulerCallback callback);

}
