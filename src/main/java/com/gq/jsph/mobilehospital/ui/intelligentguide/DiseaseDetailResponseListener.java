package com.gq.jsph.mobilehospital.ui.intelligentguide;

import org.json.JSONObject;

/**
 * 按节显示疾病详情
 */
class DiseaseDetailResponseListener extends LoadingResponseListener {

	private final DiseaseDetailActivity activity;

	DiseaseDetailResponseListener(DiseaseDetailActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void dismissLoadingDialog() {
		activity.dismissLoadingDialog();
	}

	@Override
	void show(JSONObject content) {
		activity.adapter.setSections(content.optJSONArray("sections"));
	}
}
