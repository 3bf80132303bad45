package com.gq.jsph.mobilehospital.ui.health;

import android.app.Activity;

import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

/**
 * Passes its activity to FinishClickListener and adds no behaviour of its own.
 */
public class HealthLessonBackListener extends FinishClickListener {

	public HealthLessonBackListener(Activity activity) {
		super(activity);
	}
}
