/*
 * Shows the loaded medicine categories in the list. The loading indicator is hidden on success,
 * and also through endWaiting.
 */
package com.gq.jsph.mobilehospital.ui.health.medicine;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

import java.util.List;

class MedicineCategoryLoaderCallback extends FailureToastCallback<MedicineCategoryListActivity> {

	MedicineCategoryLoaderCallback(MedicineCategoryListActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(Object result) {
		activity.hideLoading();
		// The result list becomes the adapter's backing list without being copied.
		activity.adapter.setItems((List) result);
	}
}
