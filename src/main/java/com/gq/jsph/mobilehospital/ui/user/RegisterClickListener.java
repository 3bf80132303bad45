/*
 * Handles the registration screen. The get-code button starts the code request and the countdown.
 * The register button starts the two-step submit. Any other button closes the screen.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.view.View;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.user.UserApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册：先校验验证码（VerifyCallback），通过后再提交注册（RegisterCallback）
 */
class RegisterClickListener extends SubmitClickListener<UserRegisterGetCodeActivity> {

	RegisterClickListener(UserRegisterGetCodeActivity activity) {
		super(activity, R.id.register);
	}

	@Override
	public void onClick(View v) {
		// This is checked before super.onClick, which would otherwise close the screen for this
		// id.
		if (v.getId() == R.id.btn_getcode) {
			activity.countdownTimer = CountdownHandler.requestCode(activity, activity.phoneInput, activity.codeTask,
					activity.handler);
		} else {
			super.onClick(v);
		}
	}

	@Override
	void submit() {
		// Step one sends only the phone and the code. VerifyCallback reads the rest of the form
		// later, so any edits made while the check is pending are what gets registered.
		if (UserRegisterGetCodeActivity.checkInput(activity)) {
			activity.showLoading();
			Map<String, String> params = new HashMap<String, String>();
			params.put("Phone", activity.phoneInput.getText().toString());
			params.put("Code", activity.codeInput.getText().toString().trim());
			// VerifyCallback rebinds registerTask to the registration, so each tap checks the code anew
			activity.registerTask = new RequestTask(new VerifyCallback(activity));
			new BaseRequest(activity.registerTask, UserApi.VERIFY_CODE, params, activity);
		}
	}
}
