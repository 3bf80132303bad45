/*
 * Closes the record activity's progress through its static helper and then shows the visit
 * records, while endWaiting only closes progress.
 */
package com.gq.jsph.mobilehospital.ui.records;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;
import com.gq.jsph.mobilehospital.model.record.VisitInfo;

import java.util.List;

/**
 * 显示查询到的就诊记录，失败时提示
 */
class RecordResponseCallback extends FailureToastCallback<OutpatientRecordActivity> {

	RecordResponseCallback(OutpatientRecordActivity activity) {
		super(activity);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		OutpatientRecordActivity.dismissProgress(activity);
		// This is an unchecked cast, so the reply must be a List of VisitInfo.
		activity.adapter.setItems((List<VisitInfo>) result);
	}

	@Override
	protected void endWaiting() {
		OutpatientRecordActivity.dismissProgress(activity);
	}
}
