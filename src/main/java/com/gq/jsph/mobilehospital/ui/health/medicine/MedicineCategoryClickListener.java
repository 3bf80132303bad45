package com.gq.jsph.mobilehospital.ui.health.medicine;

import android.app.Activity;

import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

/**
 * Passes its activity to FinishClickListener and adds no behaviour of its own.
 */
class MedicineCategoryClickListener extends FinishClickListener {

	MedicineCategoryClickListener(Activity activity) {
		super(activity);
	}
}
