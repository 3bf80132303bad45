/*
 * Posts the params to the symptoms endpoint; the content JSONObject is passed to the listener
 * unparsed.
 */
package com.gq.jsph.mobilehospital.component.request.api;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

import java.util.Map;

/**
 * 智能导诊：某部位（PartID）的症状，应答的list为各症状的id和name
 */
public class GuideBodyPartRequest extends BaseRequest {

	public GuideBodyPartRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/guide/symptoms.do", params, context);
	}
}
