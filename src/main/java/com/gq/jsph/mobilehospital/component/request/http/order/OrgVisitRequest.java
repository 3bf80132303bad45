/*
 * Posts the params to the department visit endpoint and fills an OrgVisitList, through visitList,
 * with one OrgVisitInfo for each element of content.visits.
 */
package com.gq.jsph.mobilehospital.component.request.http.order;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.order.OrgVisitInfo;
import com.gq.jsph.mobilehospital.model.order.OrgVisitList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * 科室的空余号源（参数OrgID），应答解析为OrgVisitList
 */
public class OrgVisitRequest extends BaseRequest {

	public OrgVisitRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/order/orgVisit.do", params, context);
	}

	@Override
	protected Object parse(JSONObject content) {
		OrgVisitList list = new OrgVisitList();
		JSONArray array = content.optJSONArray("visits");
		// No visits array means an empty OrgVisitList, which is still delivered through onSuccess.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.visitList().add(new OrgVisitInfo(array.optJSONObject(i)));
		}
		return list;
	}
}
