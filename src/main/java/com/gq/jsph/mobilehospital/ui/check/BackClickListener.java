package com.gq.jsph.mobilehospital.ui.check;

import android.app.Activity;

import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

/**
 * Passes its activity to FinishClickListener and adds no behaviour of its own.
 */
class BackClickListener extends FinishClickListener {

	BackClickListener(Activity activity) {
		super(activity);
	}
}
