/*
 * Moves the shown calendar back one year when its button is clicked.
 */
package com.gq.jsph.mobilehospital.ui.calendar;

import java.util.Calendar;

/**
 * 翻到上一年
 */
class PreYearClickListener extends MoveClickListener {

	PreYearClickListener(CalendayActivity activity) {
		super(activity, Calendar.YEAR, -1);
	}
}
