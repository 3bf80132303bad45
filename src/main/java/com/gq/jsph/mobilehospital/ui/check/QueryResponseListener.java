package com.gq.jsph.mobilehospital.ui.check;

import android.widget.Toast;

import com.gq.jsph.mobilehospital.component.request.ResponseListener;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * 报告列表排序后显示，失败时提示
 */
class QueryResponseListener implements ResponseListener {

	private final LabQureyListActivity activity;

	QueryResponseListener(LabQureyListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		activity.hideLoading();
		List<JSONObject> reports = (List<JSONObject>) result;
		Collections.sort(reports, activity.sorter);
		activity.adapter.setItems(reports);
	}

	@Override
	public void onFailure(int resultCode, String message) {
		activity.hideLoading();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
