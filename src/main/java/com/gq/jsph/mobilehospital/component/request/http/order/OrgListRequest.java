/*
 * Posts the params to the department list endpoint and builds one OrgInfo for each element of
 * content.orgs.
 */
package com.gq.jsph.mobilehospital.component.request.http.order;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.order.OrgInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * 某类别的科室（参数OrgTypeID），应答解析为OrgInfo的ArrayList
 */
public class OrgListRequest extends BaseRequest {

	public OrgListRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/order/orgList.do", params, context);
	}

	@Override
	protected Object parse(JSONObject content) {
		ArrayList<OrgInfo> orgs = new ArrayList<OrgInfo>();
		JSONArray array = content.optJSONArray("orgs");
		// A missing orgs array gives an empty list, which the listener receives as a success.
		for (int i = 0; array != null && i < array.length(); i++) {
			orgs.add(new OrgInfo(array.optJSONObject(i)));
		}
		return orgs;
	}
}
