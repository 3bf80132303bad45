package com.gq.jsph.mobilehospital.ui.health.medicine;

import android.app.Activity;

import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

/**
 * Passes its activity to FinishClickListener and adds no behaviour of its own.
 */
class MedicineInfoClickListener extends FinishClickListener {

	MedicineInfoClickListener(Activity activity) {
		super(activity);
	}
}
