/*
 * Result of the examination list request: closes the progress dialog and hands the returned list
 * to the adapter.
 */
package com.gq.jsph.mobilehospital.ui.lesson.examination;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

import java.util.List;

class ExaminationListCallback extends FailureToastCallback<ExaminationListActivity> {

	ExaminationListCallback(ExaminationListActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.dismissProgressDialog();
	}

	@Override
	public void onSuccess(Object result) {
		activity.dismissProgressDialog();
		// Raw List cast; the result must be a List of items the adapter can show.
		activity.adapter.setItems((List) result);
	}
}
