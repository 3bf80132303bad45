package com.gq.jsph.mobilehospital.ui.queue;

import android.widget.Toast;

import com.gq.jsph.mobilehospital.component.request.ResponseListener;

import org.json.JSONObject;

import java.util.List;

/**
 * 显示排队情况并结束下拉刷新，失败时提示
 */
class QueueResponseCallback implements ResponseListener {

	private final QueueActivity activity;

	QueueResponseCallback(QueueActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		activity.dismissProgress();
		activity.queueListView.onRefreshComplete();
		activity.adapter.setItems((List<JSONObject>) result);
	}

	@Override
	public void onFailure(int resultCode, String message) {
		activity.dismissProgress();
		activity.queueListView.onRefreshComplete();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
