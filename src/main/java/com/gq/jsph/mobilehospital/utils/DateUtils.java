package com.gq.jsph.mobilehospital.utils;

/**
 * 日期相关的工具方法
 */
public class DateUtils {

	/** 号源类型ID的最后一位：1为上午，3为下午 */
	public static String getTimeSlot(String rsrcDateTypeId) {
		if (rsrcDateTypeId.endsWith("1")) {
			return "上午";
		}
		return rsrcDateTypeId.endsWith("3") ? "下午" : "";
	}
}
