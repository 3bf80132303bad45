/*
 * Opens the detail screen for the clicked report and passes the three fields that identify it.
 */
package com.gq.jsph.mobilehospital.ui.check;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

/**
 * 点击一份报告，打开它的详情
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	private final LabQureyListActivity activity;

	ItemClickListener(LabQureyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JSONObject report = activity.adapter.getItem(position);
		Intent intent = new Intent(activity, LabDetailActivity.class);
		// optString never returns null, so a missing field is sent as an empty string.
		intent.putExtra("testDate", report.optString("testDate"));
		intent.putExtra("sampleId", report.optString("sampleId"));
		intent.putExtra("testGroup", report.optString("testGroup"));
		activity.startActivity(intent);
	}
}
