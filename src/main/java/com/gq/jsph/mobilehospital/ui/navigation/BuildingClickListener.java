/*
 * Building intro click handler: the two part tabs switch the shown tab, and every other id falls
 * back to FinishClickListener.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.view.View;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

/**
 * 楼宇介绍的返回和两个标签
 */
class BuildingClickListener extends FinishClickListener {

	private final BuildingIntroduceActivity activity;

	BuildingClickListener(BuildingIntroduceActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.building_part_1:
			activity.showLeftTab();
			break;
		case R.id.building_part_2:
			BuildingIntroduceActivity.showRightTab(activity);
			break;
		default:
			super.onClick(v);
			break;
		}
	}
}
