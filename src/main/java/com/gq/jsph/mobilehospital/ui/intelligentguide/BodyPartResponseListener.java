/*
 * Puts the response's "list" array into the adapter. The loading dialog is dismissed when waiting
 * ends.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import org.json.JSONObject;

/**
 * 显示该部位的症状
 */
class BodyPartResponseListener extends LoadingResponseListener<GuideBodyPartActivity> {

	BodyPartResponseListener(GuideBodyPartActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.dismissLoadingDialog();
	}

	@Override
	void show(JSONObject content) {
		// optJSONArray yields null when "list" is missing or is not an array.
		activity.adapter.setEntries(content.optJSONArray("list"));
	}
}
