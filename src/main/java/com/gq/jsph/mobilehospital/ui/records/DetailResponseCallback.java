package com.gq.jsph.mobilehospital.ui.records;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;

/**
 * 预约取消后隐藏取消按钮，并以RESULT_OK让记录列表重新查询；失败时提示
 */
class DetailResponseCallback implements ResponseListener {

	private final OutpatientDetailActivity activity;

	DetailResponseCallback(OutpatientDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		OutpatientDetailActivity.dismissProgress(activity);
		activity.cancelVisitButton.setVisibility(View.GONE);
		activity.setResult(Activity.RESULT_OK);
		Toast.makeText(activity, R.string.cancel_order_done, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(int resultCode, String message) {
		OutpatientDetailActivity.dismissProgress(activity);
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
