package com.gq.jsph.mobilehospital.ui.health.illness;

import android.app.Activity;

import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

/**
 * Passes its activity to FinishClickListener and adds no behaviour of its own.
 */
class IllnessInfoBackListener extends FinishClickListener {

	IllnessInfoBackListener(Activity activity) {
		super(activity);
	}
}
