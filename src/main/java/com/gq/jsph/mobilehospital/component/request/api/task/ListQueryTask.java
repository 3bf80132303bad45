/*
 * Posts the params to the lab report list endpoint and collects each element of content.reports
 * into a list of JSONObject.
 */
package com.gq.jsph.mobilehospital.component.request.api.task;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 检验报告列表：病人在起止日期之间的报告，应答解析为报告的列表
 */
public class ListQueryTask extends BaseRequest {

	public ListQueryTask(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/lab/reportList.do", params, context);
	}

	@Override
	protected Object parse(JSONObject content) throws JSONException {
		// getJSONArray and getJSONObject throw when reports is missing or holds a non-object, and
		// RequestTask reports that as SYSTEM_ERROR with the reply-error message.
		JSONArray reports = content.getJSONArray("reports");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < reports.length(); i++) {
			list.add(reports.getJSONObject(i));
		}
		return list;
	}
}
