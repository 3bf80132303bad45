/*
 * Second step of registration, run once the code check succeeds. It collects the full form and
 * sends it as a UserAccountRequest on a new task bound to the activity's registerCallback.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.user.UserAccountRequest;
import com.gq.jsph.mobilehospital.component.request.user.UserApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码正确后提交注册信息
 */
class VerifyCallback extends FailureToastCallback<UserRegisterGetCodeActivity> {

	VerifyCallback(UserRegisterGetCodeActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		// Loading stays visible on success because the registration request follows at once;
		// RegisterCallback hides it.
		activity.hideLoading();
	}

	@Override
	public void onSuccess(Object result) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Phone", activity.phoneInput.getText().toString());
		params.put("Code", activity.codeInput.getText().toString().trim());
		// The user name, code and ID number are trimmed, while the real name and password are sent
		// as typed.
		params.put("UserName", activity.userNameInput.getText().toString().trim());
		params.put("RealName", activity.realNameInput.getText().toString());
		params.put("IdCard", activity.idCardInput.getText().toString().trim());
		params.put("Password", activity.passwordInput.getText().toString());
		activity.registerTask = new RequestTask(activity.registerCallback);
		new UserAccountRequest(activity.registerTask, UserApi.REGISTER, params, activity);
	}
}
