/*
 * Posts the params to the department doctors endpoint and builds a DoctorSchedule by constructing
 * a DoctorInfo from each element of content.doctors, in reply order.
 */
package com.gq.jsph.mobilehospital.component.request.http.order;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.order.DoctorInfo;
import com.gq.jsph.mobilehospital.model.order.DoctorSchedule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * 科室医生的一周排班（参数OrgID），应答解析为DoctorSchedule
 */
public class OrgDocVisitRequest extends BaseRequest {

	public OrgDocVisitRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/order/orgDoctors.do", params, context);
	}

	@Override
	protected Object parse(JSONObject content) {
		DoctorSchedule schedule = new DoctorSchedule();
		JSONArray array = content.optJSONArray("doctors");
		// Without a doctors array, the schedule comes back with no doctors rather than null.
		for (int i = 0; array != null && i < array.length(); i++) {
			schedule.getDoctors().add(new DoctorInfo(array.optJSONObject(i)));
		}
		return schedule;
	}
}
