/*
 * Posts the params to the doctor visit endpoint and wraps each element of content.visits in a
 * DoctorVisitInfo, adding it to a DoctorList.
 */
package com.gq.jsph.mobilehospital.component.request.http.order;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.order.DoctorList;
import com.gq.jsph.mobilehospital.model.order.DoctorVisitInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * 医生的空余号源（参数DoctorID），应答解析为DoctorList
 */
public class DoctorVisitListRequest extends BaseRequest {

	public DoctorVisitListRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/order/doctorVisit.do", params, context);
	}

	@Override
	protected Object parse(JSONObject content) {
		DoctorList list = new DoctorList();
		JSONArray array = content.optJSONArray("visits");
		for (int i = 0; array != null && i < array.length(); i++) {
			// A missing visits array leaves the DoctorList with no visits; each element is passed
			// to the DoctorVisitInfo constructor as a JSONObject.
			list.getVisits().add(new DoctorVisitInfo(array.optJSONObject(i)));
		}
		return list;
	}
}
