/*
 * One listener serves several buttons: the back button finishes the activity, and any other view's
 * ID goes to openVisitInfo, which uses that ID to tell the buttons apart.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.view.View;

import com.gq.jsph.mobilehospital.R;

/**
 * 科室列表的返回按钮，以及打开所选科室普通门诊或专家门诊的按钮
 */
class OrgListBackListener implements View.OnClickListener {

	private final OrgListActivity activity;

	OrgListBackListener(OrgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			activity.finish();
		} else {
			OrgListActivity.openVisitInfo(activity, v.getId());
		}
	}
}
