/*
 * Posts the params to the medicines endpoint and parses content.list into HealthEntry id and title
 * pairs.
 */
package com.gq.jsph.mobilehospital.component.request.api;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.EntryListRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

import java.util.Map;

public class MedicineInfoRequest extends EntryListRequest {

	public MedicineInfoRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/health/medicines.do", params, context);
	}
}
