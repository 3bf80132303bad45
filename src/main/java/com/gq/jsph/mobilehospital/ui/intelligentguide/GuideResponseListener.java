/*
 * Closes the guide screen's loading dialog and fills the part list from the response's "list"
 * array, emptying it when the array is absent.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import org.json.JSONObject;

/**
 * 服务器的部位列表显示在列表方式中
 */
class GuideResponseListener extends LoadingResponseListener<GuideActivity> {

	GuideResponseListener(GuideActivity activity) {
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
