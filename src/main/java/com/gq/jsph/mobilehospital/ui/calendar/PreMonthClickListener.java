/*
 * Moves the shown calendar back one month when its button is clicked.
 */
package com.gq.jsph.mobilehospital.ui.calendar;

import java.util.Calendar;

/**
 * 翻到上个月
 */
class PreMonthClickListener extends MoveClickListener {

	PreMonthClickListener(CalendayActivity activity) {
		super(activity, Calendar.MONTH, -1);
	}
}
