/*
 * Receives a department's doctor schedule: endWaiting closes progress and clears the first-load
 * state, then show stores the DoctorSchedule and fillSchedule reads it from the activity.
 */
package com.gq.jsph.mobilehospital.ui.order;

import com.gq.jsph.mobilehospital.model.order.DoctorSchedule;

/**
 * 科室医生排班到达后填入一周排班表
 */
class OrgDocVisitCallback extends OrderCallback<OrgDocVisitInfoActivity> {

	OrgDocVisitCallback(OrgDocVisitInfoActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.dismissProgress();
		OrgDocVisitInfoActivity.clearFirstLoad(activity);
	}

	@Override
	void show(Object result) {
		// This must be assigned before fillSchedule runs, since that helper receives only the
		// activity.
		activity.doctorSchedule = (DoctorSchedule) result;
		OrgDocVisitInfoActivity.fillSchedule(activity);
	}
}
