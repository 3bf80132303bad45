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

	/** 号源类型ID的最后一位：1为上午，3为下午 */
	public static String getTimeSlot(String rsrcDateTypeId) {
		if (rsrcDateTypeId.endsWith("1")) {
			return "上午";
		}
		return rsrcDateTypeId.endsWith("3") ? "下午" : "";
	}
}
