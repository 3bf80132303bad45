/*
 * Binds the loaded illness detail to the screen after dismissing the loading indicator; endWaiting
 * also dismisses it.
 */
package com.gq.jsph.mobilehospital.ui.health.illness;

import com.gq.jsph.mobilehospital.model.IllnessDetail;
import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

class IllnessDetailCallback extends FailureToastCallback<IllnessDetailActivity> {

	IllnessDetailCallback(IllnessDetailActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.dismissLoading();
	}

	@Override
	public void onSuccess(Object result) {
		activity.dismissLoading();
		activity.bindDetail((IllnessDetail) result);
	}
}
