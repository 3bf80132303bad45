/*
 * Shows the loaded illness categories in the list. The loading indicator is dismissed on success,
 * and also through endWaiting.
 */
package com.gq.jsph.mobilehospital.ui.health.illness;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

import java.util.List;

class IllnessCategoryCallback extends FailureToastCallback<IllnessCategoryListActivity> {

	IllnessCategoryCallback(IllnessCategoryListActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.dismissLoading();
	}

	@Override
	public void onSuccess(Object result) {
		activity.dismissLoading();
		// The result list becomes the adapter's backing list without being copied.
		activity.adapter.setItems((List) result);
	}
}
