/*
 * Forwards each date picked in CalendarPickerView to the fragment's callback field and ignores
 * unselection.
 */
package com.gq.jsph.mobilehospital.ui.order;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

/**
 * 把日期选择框中选中的日期交给宿主Activity
 */
class CalendarDateListener implements CalendarPickerView.OnDateSelectedListener {

	private final CalendarDialogFragment fragment;

	CalendarDateListener(CalendarDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSelected(Date date) {
		// The callback is read at selection time, so it must be set before a date is picked.
		fragment.callback.onDateSelected(date);
	}

	@Override
	public void onDateUnselected(Date date) {
	}
}
