/*
 * Shared request whose server path the caller supplies; every response body is turned into a
 * UserAccount.
 */
package com.gq.jsph.mobilehospital.component.request.user;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.UserAccount;

import org.json.JSONObject;

import java.util.Map;

/**
 * 登录或注册，应答解析为UserAccount
 */
public class UserAccountRequest extends BaseRequest {

	public UserAccountRequest(RequestTask task, String path, Map<?, ?> params, Context context) {
		super(task, path, params, context);
	}

	@Override
	protected Object parse(JSONObject content) {
		// UserAccount reads each field with optString, so missing keys give empty strings rather
		// than an exception.
		return new UserAccount(content);
	}
}
