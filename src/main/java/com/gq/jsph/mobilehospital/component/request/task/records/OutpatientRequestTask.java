/*
 * Fetches a card's visit records and turns the response's "visits" array into a list of VisitInfo,
 * one per element, in the server's order.
 */
package com.gq.jsph.mobilehospital.component.request.task.records;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.record.VisitInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 诊疗卡的就诊记录（含预约），应答解析为VisitInfo的列表
 */
public class OutpatientRequestTask extends BaseRequest {

	public OutpatientRequestTask(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/record/outpatient.do", params, context);
	}

	@Override
	protected Object parse(JSONObject content) throws JSONException {
		// getJSONArray throws JSONException when "visits" is absent or not an array, so a missing
		// list fails the parse instead of giving an empty result.
		JSONArray visits = content.getJSONArray("visits");
		List<VisitInfo> list = new ArrayList<VisitInfo>();
		try {
			for (int i = 0; i < visits.length(); i++) {
				list.add(new VisitInfo(visits.getJSONObject(i)));
			}
		} catch (ParseException e) {
			// A visit date that cannot be parsed is rethrown as JSONException, so callers see a
			// single failure type, and the partly built list is dropped.
			throw new JSONException(e.getMessage());
		}
		return list;
	}
}
