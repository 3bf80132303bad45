/*
 * Sends the params as the JSON body to the lab report detail endpoint, starting as soon as the
 * request is built.
 */
package com.gq.jsph.mobilehospital.component.request.api.task;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

import java.util.Map;

/**
 * 一份检验报告的详情：报告信息和各检验项目，应答内容原样交给回调
 */
public class DetailQueryTask extends BaseRequest {

	public DetailQueryTask(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/lab/reportDetail.do", params, context);
	}
}
