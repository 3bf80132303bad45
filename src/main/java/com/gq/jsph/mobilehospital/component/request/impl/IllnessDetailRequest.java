/*
 * Fetches one illness using the given params and copies seven text sections of the reply content,
 * from summary to prevention, into an IllnessDetail.
 */
package com.gq.jsph.mobilehospital.component.request.impl;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.IllnessDetail;

import org.json.JSONObject;

import java.util.Map;

public class IllnessDetailRequest extends BaseRequest {

	public IllnessDetailRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/health/illness.do", params, context);
	}

	@Override
	protected Object parse(JSONObject content) {
		IllnessDetail detail = new IllnessDetail();
		// Each key maps to the field of the same name; a missing key leaves an empty string, not
		// null.
		detail.summary = content.optString("summary");
		detail.symptom = content.optString("symptom");
		detail.healthcare = content.optString("healthcare");
		detail.pathology = content.optString("pathology");
		detail.identification = content.optString("identification");
		detail.complication = content.optString("complication");
		detail.prevention = content.optString("prevention");
		return detail;
	}
}
