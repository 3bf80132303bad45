/*
 * Moves the shown calendar forward one month when its button is clicked.
 */
package com.gq.jsph.mobilehospital.ui.calendar;

import java.util.Calendar;

/**
 * 翻到下个月
 */
class NextMonthClickListener extends MoveClickListener {

	NextMonthClickListener(CalendayActivity activity) {
		super(activity, Calendar.MONTH, 1);
	}
}
