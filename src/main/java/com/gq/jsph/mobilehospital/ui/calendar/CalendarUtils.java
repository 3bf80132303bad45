/*
 * Maps a column index to a week-day name, counting from a given first day of the week.
 */
package com.gq.jsph.mobilehospital.ui.calendar;

/**
 * 日历用的星期名
 */
class CalendarUtils {

	private static final String[] WEEK_NAMES = { "日", "一", "二", "三", "四", "五", "六" };

	/** 从firstDayOfWeek（Calendar.SUNDAY为1）数起的第index个星期名 */
	static String getWeekName(int index, int firstDayOfWeek) {
		// Example: firstDayOfWeek 2 and index 6 give (1+6)%7=0, the Sunday name.
		return WEEK_NAMES[(firstDayOfWeek - 1 + index) % 7];
	}
}
