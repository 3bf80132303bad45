/*
 * Handles the reply to cancelling a booking on OutpatientDetailActivity.
 */
package com.gq.jsph.mobilehospital.ui.records;

import android.app.Activity;
import android.view.View;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

/**
 * 预约取消后隐藏取消按钮，并以RESULT_OK让记录列表重新查询；失败时提示
 */
class DetailResponseCallback extends FailureToastCallback<OutpatientDetailActivity> {

	DetailResponseCallback(OutpatientDetailActivity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(Object result) {
		OutpatientDetailActivity.dismissProgress(activity);
		// GONE makes the cancel button take no space, so it can't be pressed again.
		activity.cancelVisitButton.setVisibility(View.GONE);
		// RESULT_OK goes back to OutpatientRecordActivity, which opened this screen with
		// startActivityForResult.
		activity.setResult(Activity.RESULT_OK);
		toast(R.string.cancel_order_done);
	}

	@Override
	protected void endWaiting() {
		OutpatientDetailActivity.dismissProgress(activity);
	}
}
