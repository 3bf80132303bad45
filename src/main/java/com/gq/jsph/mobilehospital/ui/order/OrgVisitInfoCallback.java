/*
 * Receives department visit slots: endWaiting hides progress and ends the loading state, then show
 * stores the OrgVisitList and has fillVisitTable build the table from it.
 */
package com.gq.jsph.mobilehospital.ui.order;

import com.gq.jsph.mobilehospital.model.order.OrgVisitList;

/**
 * 科室号源到达后填入号源表格
 */
class OrgVisitInfoCallback extends OrderCallback<OrgVisitInfoActivity> {

	OrgVisitInfoCallback(OrgVisitInfoActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.hideProgress();
		OrgVisitInfoActivity.finishLoading(activity);
	}

	@Override
	void show(Object result) {
		// fillVisitTable reads visitInfos from the activity, so this assignment must come first.
		activity.visitInfos = (OrgVisitList) result;
		OrgVisitInfoActivity.fillVisitTable(activity);
	}
}
