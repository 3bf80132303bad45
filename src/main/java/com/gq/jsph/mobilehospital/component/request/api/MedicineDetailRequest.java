/*
 * Fetches one medicine using the given params and copies the summary, detail, classification and
 * manufacturer text into a MedicineDetail.
 */
package com.gq.jsph.mobilehospital.component.request.api;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.MedicineDetail;

import org.json.JSONObject;

import java.util.Map;

public class MedicineDetailRequest extends BaseRequest {

	public MedicineDetailRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/health/medicine.do", params, context);
	}

	@Override
	protected Object parse(JSONObject content) {
		MedicineDetail detail = new MedicineDetail();
		// Missing keys become empty strings through optString, so these four fields are never
		// null.
		detail.summary = content.optString("summary");
		detail.detail = content.optString("detail");
		detail.classification = content.optString("classification");
		detail.manufacturer = content.optString("manufacturer");
		return detail;
	}
}
