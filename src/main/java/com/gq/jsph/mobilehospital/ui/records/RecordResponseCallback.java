package com.gq.jsph.mobilehospital.ui.records;

import android.widget.Toast;

import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.model.record.VisitInfo;

import java.util.List;

/**
 * 显示查询到的就诊记录，失败时提示
 */
class RecordResponseCallback implements ResponseListener {

	private final OutpatientRecordActivity activity;

	RecordResponseCallback(OutpatientRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		OutpatientRecordActivity.dismissProgress(activity);
		activity.adapter.setItems((List<VisitInfo>) result);
	}

	@Override
	public void onFailure(int resultCode, String message) {
		OutpatientRecordActivity.dismissProgress(activity);
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
