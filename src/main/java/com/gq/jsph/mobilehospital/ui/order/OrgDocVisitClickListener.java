/*
 * Opens the visit slots of the doctor whose name was tapped, so the tapped view's tag must hold a
 * DoctorInfo.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.view.View;

import com.gq.jsph.mobilehospital.model.order.DoctorInfo;

/**
 * 点击排班表中的医生姓名，打开该医生的号源
 */
class OrgDocVisitClickListener implements View.OnClickListener {

	private final OrgDocVisitInfoActivity activity;

	OrgDocVisitClickListener(OrgDocVisitInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openDoctorVisit((DoctorInfo) v.getTag());
	}
}
