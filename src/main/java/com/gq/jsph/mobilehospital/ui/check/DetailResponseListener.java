/*
 * Fills a lab report's detail screen from the server's JSON object. The header fields go into text
 * views and the "items" array goes into the adapter. endWaiting hides the loading indicator when
 * the wait ends without success.
 */
package com.gq.jsph.mobilehospital.ui.check;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示报告的信息和各检验项目，失败时提示
 */
class DetailResponseListener extends FailureToastCallback<LabDetailActivity> {

	DetailResponseListener(LabDetailActivity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(Object result) {
		activity.hideLoading();
		JSONObject report = (JSONObject) result;
		// optString gives "" for a missing key, so an absent field shows as blank text.
		activity.nameView.setText(report.optString("name"));
		activity.reporterNameView.setText(report.optString("reporter"));
		activity.typeView.setText(report.optString("type"));
		activity.reporterTimeView.setText(report.optString("reportTime"));
		JSONArray array = report.optJSONArray("items");
		List<JSONObject> items = new ArrayList<JSONObject>();
		// A missing "items" array leaves the list empty instead of throwing.
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(array.optJSONObject(i));
		}
		activity.adapter.setItems(items);
	}

	@Override
	protected void endWaiting() {
		activity.hideLoading();
	}
}
