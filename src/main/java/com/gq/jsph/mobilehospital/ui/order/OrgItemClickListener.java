/*
 * Single-selects a department: clearSelection unmarks all of them, the tapped OrgInfo is marked
 * and its position stored, then the adapter redraws so OrgAdapter's checkmarks follow.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.view.View;
import android.widget.AdapterView;

import com.gq.jsph.mobilehospital.model.order.OrgInfo;

/**
 * 点击科室即选中它，其余科室取消选中
 */
class OrgItemClickListener implements AdapterView.OnItemClickListener {

	private final OrgListActivity activity;

	OrgItemClickListener(OrgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clearing before marking keeps at most one department selected.
		OrgListActivity.clearSelection(activity);
		((OrgInfo) activity.adapter.getItem(position)).setSelected(true);
		activity.selectedPosition = position;
		activity.adapter.notifyDataSetChanged();
	}
}
