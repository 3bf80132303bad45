/*
 * Submits a booking with the given params and reads the order number from content.orderNum into a
 * SaveVisitInfo.
 */
package com.gq.jsph.mobilehospital.component.request.http.order;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.order.SaveVisitInfo;

import org.json.JSONObject;

import java.util.Map;

/**
 * 预约号源（会话、诊疗卡号、加密的卡密码和号源），应答解析为带预约号的SaveVisitInfo
 */
public class VisitConfirmRequest extends BaseRequest {

	public VisitConfirmRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/order/saveVisit.do", params, context);
	}

	@Override
	protected Object parse(JSONObject content) {
		// optInt gives 0 when orderNum is missing or not numeric.
		return new SaveVisitInfo(content.optInt("orderNum"));
	}
}
