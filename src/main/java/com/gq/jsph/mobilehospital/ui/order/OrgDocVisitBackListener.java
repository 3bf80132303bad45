/*
 * Passes the activity to FinishClickListener without adding behaviour.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;

import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

class OrgDocVisitBackListener extends FinishClickListener {

	OrgDocVisitBackListener(Activity activity) {
		super(activity);
	}
}
