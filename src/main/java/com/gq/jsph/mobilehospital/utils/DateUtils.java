package com.gq.jsph.mobilehospital.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 日期和版本相关的工具方法
 */
public class DateUtils {

	/** 本应用的版本号（versionCode），取不到时为0 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
