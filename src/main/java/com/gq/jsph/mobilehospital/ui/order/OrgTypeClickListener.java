/*
 * Handles two buttons on the department-type page: the settings button opens the booking help with
 * topic 1, and every other view finishes the activity.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.view.View;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.common.UseHelpTipActivity;

/**
 * 科室类别页的返回和帮助按钮
 */
class OrgTypeClickListener implements View.OnClickListener {

	private final OrgTypeListActivity activity;

	OrgTypeClickListener(OrgTypeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.settings) {
			// 1：预约挂号的使用帮助
			UseHelpTipActivity.start(activity, 1);
		} else {
			// Any ID other than settings falls through to here, including back.
			activity.finish();
		}
	}
}
