/*
 * Adapter contract that binds a Context rather than an activity; run and pay report through
 * MGCallBack.
 */
package cn.obnovik.sdk.tp.impl;

import android.content.Context;

import cn.obnovik.sdk.MGCallBack;

public interface WDJMatrixImpl {
	public void setContext(Context context);

	public void run(MGCallBack callBack);

	public void pay(String productId, MGCallBack callBack);

}
