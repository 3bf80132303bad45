/*
 * Lists examination items as HealthEntry id and title pairs, sending an empty JSON body.
 */
package com.gq.jsph.mobilehospital.component.request.task;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.EntryListRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

public class ExaminationListTask extends EntryListRequest {

	public ExaminationListTask(RequestTask task, Context context) {
		super(task, "/health/examinations.do", null, context);
	}
}
