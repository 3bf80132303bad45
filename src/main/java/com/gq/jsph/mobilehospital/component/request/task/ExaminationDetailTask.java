/*
 * Fetches one examination item using the given params and delivers its content field as a String.
 */
package com.gq.jsph.mobilehospital.component.request.task;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

import org.json.JSONObject;

import java.util.Map;

public class ExaminationDetailTask extends BaseRequest {

	public ExaminationDetailTask(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/health/examination.do", params, context);
	}

	/** 应答为一篇HTML */
	@Override
	protected Object parse(JSONObject content) {
		// optString yields an empty string when the content field is absent.
		return content.optString("content");
	}
}
