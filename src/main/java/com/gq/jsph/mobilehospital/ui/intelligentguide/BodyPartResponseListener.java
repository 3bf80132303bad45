package com.gq.jsph.mobilehospital.ui.intelligentguide;

import org.json.JSONObject;

/**
 * 显示该部位的症状
 */
class BodyPartResponseListener extends LoadingResponseListener {

	private final GuideBodyPartActivity activity;

	BodyPartResponseListener(GuideBodyPartActivity activity) {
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
