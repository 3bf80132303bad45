/*
 * Posts the params to the doctor intro endpoint; the reply content object is delivered to the
 * listener without parsing.
 */
package com.gq.jsph.mobilehospital.component.request.http.order;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

import java.util.Map;

/**
 * 医生介绍（参数empno），应答内容为name、title、empNo、intro和Base64的照片photo
 */
public class DoctorIntroRequest extends BaseRequest {

	public DoctorIntroRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/order/doctorIntro.do", params, context);
	}
}
