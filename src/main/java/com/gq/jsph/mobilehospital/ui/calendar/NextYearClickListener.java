/*
 * Moves the shown calendar forward one year when its button is clicked.
 */
package com.gq.jsph.mobilehospital.ui.calendar;

import java.util.Calendar;

/**
 * 翻到下一年
 */
class NextYearClickListener extends MoveClickListener {

	NextYearClickListener(CalendayActivity activity) {
		super(activity, Calendar.YEAR, 1);
	}
}
