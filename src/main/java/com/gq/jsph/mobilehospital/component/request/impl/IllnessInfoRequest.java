/*
 * Posts the params to the illnesses endpoint and parses content.list into HealthEntry id and title
 * pairs.
 */
package com.gq.jsph.mobilehospital.component.request.impl;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.EntryListRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

import java.util.Map;

public class IllnessInfoRequest extends EntryListRequest {

	public IllnessInfoRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/health/illnesses.do", params, context);
	}
}
