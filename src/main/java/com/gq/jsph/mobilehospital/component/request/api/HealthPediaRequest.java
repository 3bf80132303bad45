/*
 * Lists health encyclopedia categories through EntryListRequest with an empty body.
 */
package com.gq.jsph.mobilehospital.component.request.api;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.EntryListRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.health.HealthEntry;
import com.gq.jsph.mobilehospital.model.health.HealthPediaCategory;

public class HealthPediaRequest extends EntryListRequest {

	public HealthPediaRequest(RequestTask task, Context context) {
		super(task, "/health/pediaCategories.do", null, context);
	}

	@Override
	protected HealthEntry newEntry() {
		// Each list element becomes a HealthPediaCategory, whose id and title the base parse
		// fills, so the result list holds that subtype.
		return new HealthPediaCategory();
	}
}
