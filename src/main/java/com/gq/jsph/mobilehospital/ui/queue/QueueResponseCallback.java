/*
 * On success, closes progress, ends the pull-to-refresh state and hands the JSON rows to the
 * adapter, while endWaiting performs the same two stop steps without data.
 */
package com.gq.jsph.mobilehospital.ui.queue;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

import org.json.JSONObject;

import java.util.List;

/**
 * 显示排队情况并结束下拉刷新，失败时提示
 */
class QueueResponseCallback extends FailureToastCallback<QueueActivity> {

	QueueResponseCallback(QueueActivity activity) {
		super(activity);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		activity.dismissProgress();
		// Without this call the list would stay in its refreshing state.
		activity.queueListView.onRefreshComplete();
		// This is an unchecked cast, so the reply must be a List of JSONObject.
		activity.adapter.setItems((List<JSONObject>) result);
	}

	@Override
	protected void endWaiting() {
		activity.dismissProgress();
		activity.queueListView.onRefreshComplete();
	}
}
