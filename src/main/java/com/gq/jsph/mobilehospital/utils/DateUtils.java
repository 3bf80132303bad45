package com.gq.jsph.mobilehospital.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的格式化和校验，日期格式为yyyy-MM-dd
 */
public class DateUtils {

	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	/** 起止日期都合法且开始日期不晚于结束日期 */
	public static boolean isRangeValid(String start, String end) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		format.setLenient(false);
		try {
			return !format.parse(start).after(format.parse(end));
		} catch (ParseException e) {
			return false;
		}
	}
}
