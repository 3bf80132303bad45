/*
 * Fetches one health encyclopedia article using the given params and delivers its content field as
 * a String.
 */
package com.gq.jsph.mobilehospital.component.request.api;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

import org.json.JSONObject;

import java.util.Map;

public class HealthPediaArticleDetailRequest extends BaseRequest {

	public HealthPediaArticleDetailRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/health/article.do", params, context);
	}

	/** 应答为一篇HTML */
	@Override
	protected Object parse(JSONObject content) {
		// optString gives an empty string when the reply has no content field, so onSuccess never
		// receives null.
		return content.optString("content");
	}
}
