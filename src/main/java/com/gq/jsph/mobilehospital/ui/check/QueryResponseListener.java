/*
 * Sorts the returned reports with the activity's comparator and shows them in the list. endWaiting
 * hides the loading indicator.
 */
package com.gq.jsph.mobilehospital.ui.check;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * 报告列表排序后显示，失败时提示
 */
class QueryResponseListener extends FailureToastCallback<LabQureyListActivity> {

	QueryResponseListener(LabQureyListActivity activity) {
		super(activity);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		activity.hideLoading();
		List<JSONObject> reports = (List<JSONObject>) result;
		// Sorts the list in place before it reaches the adapter, so the list must be modifiable.
		Collections.sort(reports, activity.sorter);
		activity.adapter.setItems(reports);
	}

	@Override
	protected void endWaiting() {
		activity.hideLoading();
	}
}
