/*
 * Static helpers for the app's version code, for the morning or afternoon slot of a schedule type
 * ID, and for formatting and range-checking yyyy-MM-dd dates.
 */
package com.gq.jsph.mobilehospital.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期和版本相关的工具方法，日期格式为yyyy-MM-dd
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

	public static String formatDate(Date date) {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	/** 起止日期都合法且开始日期不晚于结束日期 */
	public static boolean isRangeValid(String start, String end) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		// Strict parsing rejects impossible dates, such as month 13, instead of rolling them over,
		// and any unparsable string makes the range invalid. Equal start and end dates pass,
		// because only a start after the end fails.
		format.setLenient(false);
		try {
			return !format.parse(start).after(format.parse(end));
		} catch (ParseException e) {
			return false;
		}
	}
}
