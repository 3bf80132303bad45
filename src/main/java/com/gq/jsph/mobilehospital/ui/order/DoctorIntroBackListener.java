/*
 * Passes the activity to FinishClickListener without adding behaviour.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;

import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

class DoctorIntroBackListener extends FinishClickListener {

	DoctorIntroBackListener(Activity activity) {
		super(activity);
	}
}
