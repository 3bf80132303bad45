package com.gq.jsph.mobilehospital.ui.intelligentguide;

import org.json.JSONObject;

/**
 * 显示有该症状的疾病
 */
class DiseaseListResponseListener extends LoadingResponseListener {

	private final DiseaseListActivity activity;

	DiseaseListResponseListener(DiseaseListActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void dismissLoadingDialog() {
		activity.dismissLoadingDialog();
	}

	@Override
	void show(JSONObject content) {
		activity.adapter.setEntries(content.optJSONArray("list"));
	}
}
