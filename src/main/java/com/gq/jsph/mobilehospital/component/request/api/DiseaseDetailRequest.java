/*
 * Posts the given params to the disease detail endpoint; with no parse override, the reply content
 * reaches onSuccess as a JSONObject.
 */
package com.gq.jsph.mobilehospital.component.request.api;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

import java.util.Map;

/**
 * 智能导诊：疾病（DiseaseID）详情，应答的sections为各节的title和text
 */
public class DiseaseDetailRequest extends BaseRequest {

	public DiseaseDetailRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/guide/diseaseDetail.do", params, context);
	}
}
