/*
 * Shared by OrgVisitInfoActivity's back button and the buttons of its confirm dialog.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.view.View;

import com.gq.jsph.mobilehospital.R;

/**
 * 科室号源页的返回按钮，以及预约确认框的确定和取消按钮
 */
class VisitConfirmClickListener implements View.OnClickListener {

	private final OrgVisitInfoActivity activity;

	VisitConfirmClickListener(OrgVisitInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			activity.finish();
			// Returning here leaves the confirm dialog untouched.
			return;
		}
		if (v.getId() == R.id.visit_confirm_done) {
			activity.saveVisit();
		}
		// Both done (after saveVisit returns) and any other button such as cancel reach this line,
		// so the dialog closes either way.
		activity.confirmDialog.dismiss();
	}
}
