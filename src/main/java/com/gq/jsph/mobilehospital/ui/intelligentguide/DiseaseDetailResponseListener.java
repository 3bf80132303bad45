/*
 * Closes the detail screen's loading dialog and hands the response's "sections" array to the
 * activity's DiseaseAdapter, which redraws the expandable list.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import org.json.JSONObject;

/**
 * 按节显示疾病详情
 */
class DiseaseDetailResponseListener extends LoadingResponseListener<DiseaseDetailActivity> {

	DiseaseDetailResponseListener(DiseaseDetailActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.dismissLoadingDialog();
	}

	@Override
	void show(JSONObject content) {
		// A missing "sections" key gives null, which setSections turns into an empty list.
		activity.adapter.setSections(content.optJSONArray("sections"));
	}
}
