/*
 * Closes the list screen's loading dialog and fills its adapter from the response's "list" array;
 * an absent array empties the list.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import org.json.JSONObject;

/**
 * 显示有该症状的疾病
 */
class DiseaseListResponseListener extends LoadingResponseListener<DiseaseListActivity> {

	DiseaseListResponseListener(DiseaseListActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.dismissLoadingDialog();
	}

	@Override
	void show(JSONObject content) {
		activity.adapter.setEntries(content.optJSONArray("list"));
	}
}
