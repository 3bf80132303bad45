/*
 * Shared click handler for the calendar's paging buttons. Each subclass fixes which Calendar field
 * moves and by how much, and every click redraws the month title and the day cells.
 */
package com.gq.jsph.mobilehospital.ui.calendar;

import android.view.View;

import java.util.Calendar;

/**
 * 日历翻页的基类：从显示的月份的1日移动field若干单位，再重排日历
 */
class MoveClickListener implements View.OnClickListener {

	private final CalendayActivity activity;
	private final int field;
	private final int amount;

	MoveClickListener(CalendayActivity activity, int field, int amount) {
		this.activity = activity;
		this.field = field;
		this.amount = amount;
	}

	@Override
	public void onClick(View v) {
		// Resetting to day 1 first makes the result always the 1st of the target month instead of
		// a clamped day, e.g. 31 January plus one month would give 28 February.
		CalendayActivity.currentCalendar.set(activity.currentYear, activity.currentMonth, 1);
		CalendayActivity.currentCalendar.add(field, amount);
		activity.updateMonthView();
		activity.updateDayViews();
	}
}
