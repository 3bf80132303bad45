/*
 * Lists illness categories as HealthEntry id and title pairs, sending an empty JSON body.
 */
package com.gq.jsph.mobilehospital.component.request.impl;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.EntryListRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

public class IllnessCategoryRequest extends EntryListRequest {

	public IllnessCategoryRequest(RequestTask task, Context context) {
		super(task, "/health/illnessCategories.do", null, context);
	}
}
