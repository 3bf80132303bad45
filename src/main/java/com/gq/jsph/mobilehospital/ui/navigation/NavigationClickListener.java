/*
 * Floor-plan click handler: the search view starts PlaneSearchListActivity with the input text,
 * and any other id falls back to FinishClickListener.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.content.Intent;
import android.view.View;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

/**
 * 楼宇平面图的返回和搜索：搜索框的文字作为"plane_name"交给搜索结果界面
 */
class NavigationClickListener extends FinishClickListener {

	private final PlaneNavigationActivity activity;

	NavigationClickListener(PlaneNavigationActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search) {
			Intent intent = new Intent(activity, PlaneSearchListActivity.class);
			// The text is passed as typed, so an empty box still opens the search screen.
			intent.putExtra("plane_name", activity.searchInput.getText().toString());
			activity.startActivity(intent);
		} else {
			super.onClick(v);
		}
	}
}
