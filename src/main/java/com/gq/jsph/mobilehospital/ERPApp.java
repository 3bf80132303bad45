/*
 * Records the display size in pixels and the screen size class once the application starts, after
 * the base startup has run, and serves them through static getters. The getters return zero until
 * onCreate has run.
 */
package com.gq.jsph.mobilehospital;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.gq.jsph.mobilehospital.base.BaseApplication;

/**
 * 应用程序类：在BaseApplication的启动流程之上记录屏幕尺寸和屏幕类型
 */
public class ERPApp extends BaseApplication {

	private static int screenWidth;

	private static int screenHeight;

	/** Configuration.SCREENLAYOUT_SIZE_SMALL, NORMAL, LARGE or XLARGE */
	private static int screenType;

	@Override
	public void onCreate() {
		super.onCreate();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// Masking screenLayout keeps only the size bits, so the value compares directly with the
		// SCREENLAYOUT_SIZE constants.
		screenType = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int getScreenType() {
		return screenType;
	}
}
