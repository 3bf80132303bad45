/*
 * Shows the loaded health encyclopedia entries in the list. The loading indicator is hidden on
 * success, and also through endWaiting.
 */
package com.gq.jsph.mobilehospital.ui.health.pedia;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

import java.util.List;

class HealthPediaLoaderCallback extends FailureToastCallback<HealthPediaActivity> {

	HealthPediaLoaderCallback(HealthPediaActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(Object result) {
		activity.hideLoading();
		activity.adapter.setItems((List) result);
	}
}
