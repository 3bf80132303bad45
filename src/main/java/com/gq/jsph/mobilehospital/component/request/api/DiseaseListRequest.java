/*
 * Posts the params to the diseases endpoint and, through BaseRequest's parse, hands the raw
 * content JSONObject to the listener.
 */
package com.gq.jsph.mobilehospital.component.request.api;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

import java.util.Map;

/**
 * 智能导诊：有某症状（OrganID）的疾病，应答的list为各疾病的id和name
 */
public class DiseaseListRequest extends BaseRequest {

	public DiseaseListRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/guide/diseases.do", params, context);
	}
}
