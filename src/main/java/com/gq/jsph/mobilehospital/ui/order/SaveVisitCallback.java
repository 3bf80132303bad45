/*
 * After a department slot is booked, opens VisitDetailActivity with the selected slot, the
 * department and the returned SaveVisitInfo as extras.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.content.Intent;

import com.gq.jsph.mobilehospital.model.order.SaveVisitInfo;

/**
 * 科室号源预约成功后打开预约详情
 */
class SaveVisitCallback extends OrderCallback<OrgVisitInfoActivity> {

	SaveVisitCallback(OrgVisitInfoActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.hideProgress();
	}

	@Override
	void show(Object result) {
		Intent intent = new Intent(activity, VisitDetailActivity.class);
		// The keys "OrgVisitInfo", "OrgInfo" and "SaveVisitInfo" must match what
		// VisitDetailActivity reads, and selectedVisit is read from the activity when the reply
		// arrives.
		intent.putExtra("OrgVisitInfo", activity.selectedVisit);
		intent.putExtra("OrgInfo", activity.orgInfo);
		intent.putExtra("SaveVisitInfo", (SaveVisitInfo) result);
		activity.startActivity(intent);
	}
}
