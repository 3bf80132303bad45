/*
 * Queries the card balance and writes the response's card number and balance into the AccountInfo
 * that UserInfoManager returns for this context. It then returns that same object.
 */
package com.gq.jsph.mobilehospital.component.request.user;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.UserInfoManager;
import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.AccountInfo;

import org.json.JSONObject;

import java.util.Map;

/**
 * 诊疗卡余额查询，应答解析为AccountInfo
 */
public class BalanceRequest extends BaseRequest {

	public BalanceRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, UserApi.BALANCE, params, context);
	}

	@Override
	protected Object parse(JSONObject content) {
		// The fields are set on whatever object UserInfoManager hands back, and optString turns
		// absent keys into empty strings.
		AccountInfo info = UserInfoManager.getUserInfo(context);
		info.cardId = content.optString("cardNo");
		info.balance = content.optString("balance");
		return info;
	}
}
