/*
 * Stores the tapped row's OrgVisitInfo as pendingVisit, then calls the activity's onActivityResult
 * with request code 0, RESULT_OK and null data.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;
import android.view.View;

import com.gq.jsph.mobilehospital.model.order.OrgVisitInfo;

/**
 * 点击号源：记下该号源，再按onActivityResult的流程检查登录和诊疗卡后弹出确认框
 */
class VisitRowClickListener implements View.OnClickListener {

	private final OrgVisitInfoActivity activity;

	VisitRowClickListener(OrgVisitInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The row's tag must be an OrgVisitInfo, and setting it first puts it in place before that
		// handler runs.
		activity.pendingVisit = (OrgVisitInfo) v.getTag();
		activity.onActivityResult(0, Activity.RESULT_OK, null);
	}
}
