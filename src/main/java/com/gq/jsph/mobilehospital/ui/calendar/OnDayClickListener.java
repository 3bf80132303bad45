/*
 * Callback through which a day cell reports a click, passing itself.
 */
package com.gq.jsph.mobilehospital.ui.calendar;

/**
 * 日历中某一天被点击
 */
interface OnDayClickListener {

	void onDayClick(DayView day);
}
