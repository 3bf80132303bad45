/*
 * Request that cancels one visit appointment: it binds the server path "/record/cancelOrder.do" to
 * BaseRequest and passes the caller's task, parameters and context through unchanged.
 */
package com.gq.jsph.mobilehospital.component.request.task.records;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

import java.util.Map;

/**
 * 取消一条预约
 */
public class CancelVisitOrderRequestTask extends BaseRequest {

	public CancelVisitOrderRequestTask(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/record/cancelOrder.do", params, context);
	}
}
