/*
 * Shows the loaded medicine detail on the screen after hiding the loading indicator; endWaiting
 * also hides it.
 */
package com.gq.jsph.mobilehospital.ui.health.medicine;

import com.gq.jsph.mobilehospital.model.MedicineDetail;
import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

class MedicineDetailLoaderCallback extends FailureToastCallback<MedicineDetailActivity> {

	MedicineDetailLoaderCallback(MedicineDetailActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(Object result) {
		activity.hideLoading();
		activity.showMedicine((MedicineDetail) result);
	}
}
