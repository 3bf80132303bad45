/*
 * Handles the password-reset screen. The get-code button starts the code request and the
 * countdown. The submit button sends the phone, the code and the new password. Any other button
 * closes the screen.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.view.View;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.user.UserApi;

import java.util.HashMap;
import java.util.Map;

class FindPswClickListener extends SubmitClickListener<UserFindPswActivity> {

	FindPswClickListener(UserFindPswActivity activity) {
		super(activity, R.id.registration);
	}

	@Override
	public void onClick(View v) {
		// This check must come before super.onClick. The base class treats any id other than the
		// submit button as a request to close the screen.
		if (v.getId() == R.id.btn_getcode) {
			// The field becomes null when the phone number fails the check, because requestCode
			// then starts no timer.
			activity.countdownTimer = CountdownHandler.requestCode(activity, activity.phoneInput, activity.codeTask,
					activity.handler);
		} else {
			super.onClick(v);
		}
	}

	@Override
	void submit() {
		if (UserFindPswActivity.checkInput(activity)) {
			activity.showLoading();
			Map<String, String> params = new HashMap<String, String>();
			params.put("Phone", activity.phoneInput.getText().toString());
			params.put("Code", activity.codeInput.getText().toString().trim());
			params.put("Password", activity.passwordInput.getText().toString().trim());
			new BaseRequest(activity.submitTask, UserApi.RESET_PASSWORD, params, activity);
		}
	}
}
