/*
 * Loads the department list into the adapter after the progress dialog closes, then wires the two
 * clinic buttons to the activity's click listener.
 */
package com.gq.jsph.mobilehospital.ui.order;

import java.util.ArrayList;

/**
 * 科室列表到达后显示，并启用普通门诊和专家门诊按钮
 */
class OrgListCallback extends OrderCallback<OrgListActivity> {

	OrgListCallback(OrgListActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.dismissProgress();
	}

	@Override
	void show(Object result) {
		activity.adapter.setData((ArrayList) result);
		// The listeners are attached here, after setData, not when the activity starts.
		activity.normalVisitButton.setOnClickListener(activity.clickListener);
		activity.doctorVisitButton.setOnClickListener(activity.clickListener);
	}
}
