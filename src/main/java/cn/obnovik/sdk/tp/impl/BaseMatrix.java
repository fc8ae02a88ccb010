/*
 * Abstract base for platform adapters. setActivity stores the activity and immediately runs
 * initConfig, which reads the app's manifest meta-data into md and sets static orientation and
 * debug flags. The remaining hooks only log, so subclasses override what they need; login and pay
 * are left abstract. The flags are static, so every adapter instance shares the values from the
 * most recent successful init.
 */
package cn.obnovik.sdk.tp.impl;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import cn.obnovik.sdk.BaseSchedulerCallback;
import cn.obnovik.sdk.MGInit;

public abstract class BaseMatrix implements BaseMatrixImpl {
	/**
	 * Set only after the meta-data has been read without an exception, so it stays false when init
	 * fails.
	 */
	protected static boolean isInitConfig = false;
	protected static boolean isDebug = false;
	protected static boolean isHeng = false;
	protected Activity activity;
	/**
	 * Manifest meta-data bundle; null until initConfig reads it.
	 */
	protected Bundle md;

	@Override
	public void initConfig() {
		// The MGInit instance is built with the activity but not kept.
		new MGInit(activity);
		Log.d("mobobase", "开始初始化基础信息！");
		try {
			PackageManager packageManager = activity.getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none; then the getBoolean calls throw,
			// the catch logs the error, and all three flags keep their previous values.
			this.md = applicationInfo.metaData;

			/* 读取横竖屏配置 */
			isHeng = md.getBoolean("MG_HENG", false);

			/* 读取调试设置 */
			isDebug = md.getBoolean("MG_DEBUG", false);
			Log.d("mobobase", "isDebug in init:" + isDebug);
			isInitConfig = true;
			Log.d("mobobase", "基础信息初始化完毕！");
		} catch (Exception e) {
			Log.e("mobobase", "基础信息初始化发生异常");
		}

	}

	@Override
	public void setSwitchCallback(BaseSchedulerCallback callback) {
		Log.d("mobobase", "has set Switch");
	}

	@Override
	public void doSwitch(BaseSchedulerCallback callback) {
		Log.d("mobobase", "do_switch");
	}

	@Override
	public void onPause(BaseSchedulerCallback callback) {
		Log.d("mobobase", "onPause..");
	}

	@Override
	public void onStop(BaseSchedulerCallback callback) {
		Log.d("mobobase", "onStop..");
	}

	@Override
	public void exit(BaseSchedulerCallback callback) {
		Log.d("mobobase", "call exit");
	}

	@Override
	public void onResume(BaseSchedulerCallback callback) {
		Log.d("mobobase", "onResume..");
	}

	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;
		// initConfig uses the activity field, so the assignment has to come first.
		initConfig();
	}

	@Override
	public void submitRoleInfo(String s, BaseSchedulerCallback callback) {
		Log.d("mobobase", "call submitRoleInfo");
	}

	@Override
	public void showSmallWindow() {
		Log.d("mobobase", "showSmallWindow");

	}

	@Override
	public void hideSmallWindow() {
		Log.d("mobobase", "hideSmallWindow");

	}

}
