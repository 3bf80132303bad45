package com.gq.jsph.mobilehospital.ui.health.pedia;

import android.app.Activity;

import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

/**
 * Passes its activity to FinishClickListener and adds no behaviour of its own.
 */
class HealthPediaClickListener extends FinishClickListener {

	HealthPediaClickListener(Activity activity) {
		super(activity);
	}
}
