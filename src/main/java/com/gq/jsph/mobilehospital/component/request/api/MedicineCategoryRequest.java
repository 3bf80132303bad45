/*
 * Lists medicine categories as HealthEntry id and title pairs, sending an empty JSON body.
 */
package com.gq.jsph.mobilehospital.component.request.api;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.EntryListRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

public class MedicineCategoryRequest extends EntryListRequest {

	public MedicineCategoryRequest(RequestTask task, Context context) {
		super(task, "/health/medicineCategories.do", null, context);
	}
}
