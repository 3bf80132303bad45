/*
 * Receives a doctor's visit slots: endWaiting closes the progress dialog and clears the first-load
 * state, then show stores the DoctorList and lets showVisitList draw it.
 */
package com.gq.jsph.mobilehospital.ui.order;

import com.gq.jsph.mobilehospital.model.order.DoctorList;

/**
 * 医生号源到达后显示列表
 */
class DoctorVisitCallback extends OrderCallback<DoctorVisitInfoActivity> {

	DoctorVisitCallback(DoctorVisitInfoActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.dismissProgress();
		DoctorVisitInfoActivity.clearFirstLoad(activity);
	}

	@Override
	void show(Object result) {
		// This is stored before showVisitList runs because that helper receives only the activity.
		activity.visitList = (DoctorList) result;
		DoctorVisitInfoActivity.showVisitList(activity);
	}
}
