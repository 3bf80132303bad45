package com.gq.jsph.mobilehospital.ui.intelligentguide;

import org.json.JSONObject;

/**
 * 服务器的部位列表显示在列表方式中
 */
class GuideResponseListener extends LoadingResponseListener {

	private final GuideActivity activity;

	GuideResponseListener(GuideActivity activity) {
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
