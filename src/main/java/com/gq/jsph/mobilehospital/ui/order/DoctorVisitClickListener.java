/*
 * Records which slot's button was tapped, then re-enters the activity's onActivityResult with
 * RESULT_OK and no data.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;
import android.view.View;

import com.gq.jsph.mobilehospital.model.order.DoctorVisitInfo;

/**
 * 点击医生号源的预约按钮：记下该号源，再按onActivityResult的流程检查登录和诊疗卡后弹出确认框
 */
class DoctorVisitClickListener implements View.OnClickListener {

	private final DoctorVisitInfoActivity activity;

	DoctorVisitClickListener(DoctorVisitInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag is the DoctorVisitInfo that DoctorVisitAdapter put on the button.
		activity.pendingSlot = (DoctorVisitInfo) v.getTag();
		// The call passes request code 0 and null data, and pendingSlot is set first so it is in
		// place when that handler runs.
		activity.onActivityResult(0, Activity.RESULT_OK, null);
	}
}
