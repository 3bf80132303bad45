/*
 * After a doctor's slot is booked, opens VisitDetailActivity with the chosen slot, the doctor's
 * name and the returned SaveVisitInfo.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.content.Intent;

import com.gq.jsph.mobilehospital.model.order.SaveVisitInfo;

/**
 * 医生号源预约成功后打开预约详情
 */
class VisitConfirmCallback extends OrderCallback<DoctorVisitInfoActivity> {

	VisitConfirmCallback(DoctorVisitInfoActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.dismissProgress();
	}

	@Override
	void show(Object result) {
		Intent intent = new Intent(activity, VisitDetailActivity.class);
		// The keys differ from SaveVisitCallback's: the slot goes under
		// "DoctorVisitInfoByDoctorID" and the doctor is passed as a plain name rather than a whole
		// object.
		intent.putExtra("DoctorVisitInfoByDoctorID", activity.selectedSlot);
		intent.putExtra("DoctorName", activity.doctorInfo.getName());
		intent.putExtra("SaveVisitInfo", (SaveVisitInfo) result);
		activity.startActivity(intent);
	}
}
