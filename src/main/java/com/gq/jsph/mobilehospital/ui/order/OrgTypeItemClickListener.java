/*
 * Starts OrgListActivity for the tapped department type, passing the OrgTypeInfo under the
 * "OrgTypeInfo" extra key.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gq.jsph.mobilehospital.model.order.OrgTypeInfo;

/**
 * 点击科室类别，打开该类别的科室列表
 */
class OrgTypeItemClickListener implements AdapterView.OnItemClickListener {

	private final OrgTypeListActivity activity;

	OrgTypeItemClickListener(OrgTypeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, OrgListActivity.class);
		// The item comes from the activity's adapter by position, the cast picks the typed
		// putExtra overload, and the receiving activity must read the same key.
		intent.putExtra("OrgTypeInfo", (OrgTypeInfo) activity.adapter.getItem(position));
		activity.startActivity(intent);
	}
}
