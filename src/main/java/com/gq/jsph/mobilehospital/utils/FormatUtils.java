/*
 * Formats a visit as its date, followed by a space and the slot word when getTimeSlot finds one,
 * as in "yyyy-MM-dd 上午", or as the date alone.
 */
package com.gq.jsph.mobilehospital.utils;

import com.gq.jsph.mobilehospital.model.record.VisitInfo;

/**
 * 就诊记录的显示格式
 */
public class FormatUtils {

	/** 就诊日期加时段：号源类型ID的最后一位1为上午，3为下午 */
	public static String formatVisitTime(VisitInfo info) {
		String time = DateUtils.getTimeSlot(info.getRsrcDateTypeId());
		return DateUtils.formatDate(info.getVisitDate()) + (time.isEmpty() ? "" : " " + time);
	}
}
