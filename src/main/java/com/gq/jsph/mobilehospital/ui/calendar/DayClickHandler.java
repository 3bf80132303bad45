/*
 * Ends the calendar screen with the clicked day as its result, and ignores clicks on days that are
 * not selectable.
 */
package com.gq.jsph.mobilehospital.ui.calendar;

import android.app.Activity;
import android.content.Intent;

import com.gq.jsph.mobilehospital.utils.DateUtils;

/**
 * 点击可选的日期时把它作为"date"返回给调用者，不可选的日期不响应
 */
class DayClickHandler implements OnDayClickListener {

	private final CalendayActivity activity;

	DayClickHandler(CalendayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDayClick(DayView day) {
		if (!day.active) {
			return;
		}
		// The day is stored in the activity's shared Calendar before it is formatted into the
		// "date" extra; month goes straight to Calendar.set, so it is 0-based.
		activity.selectedDate.set(day.year, day.month, day.day);
		Intent data = new Intent();
		data.putExtra("date", DateUtils.formatDate(activity.selectedDate.getTime()));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
