/*
 * Works out the range of selectable dates on a background thread. It then adds a line describing
 * that range to the activity's info area on the UI thread.
 */
package com.gq.jsph.mobilehospital.ui.calendar;

import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.utils.DateUtils;

import java.util.Calendar;

/**
 * 算出可选日期的范围，在日历下方的说明区显示
 */
class LoadThread extends Thread {

	private final CalendayActivity activity;

	LoadThread(CalendayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Calendar from = Calendar.getInstance();
		Calendar to = Calendar.getInstance();
		// In mode 0 the range runs from three months ago to today; in any other mode it runs from
		// tomorrow to 13 days from today.
		if (CalendayActivity.rangeMode == 0) {
			from.add(Calendar.MONTH, -3);
		} else {
			from.add(Calendar.DATE, 1);
			to.add(Calendar.DATE, 13);
		}
		activity.headerText = activity.getString(R.string.calendar_range,
				DateUtils.formatDate(from.getTime()), DateUtils.formatDate(to.getTime()));
		// Views may only be changed on the UI thread, so the text view is built and added there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TextView text = new TextView(activity);
				text.setText(activity.headerText);
				activity.infoLayout.addView(text);
			}
		});
	}
}
