/*
 * Handles the login screen's buttons. Login checks the input, hides the keyboard and sends the
 * trimmed user name and password through loginTask as a UserAccountRequest. Register opens
 * registration for a result with code 1001, and password find opens the reset screen.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.content.Intent;
import android.view.View;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.user.UserAccountRequest;
import com.gq.jsph.mobilehospital.component.request.user.UserApi;

import java.util.HashMap;
import java.util.Map;

class LoginClickListener implements View.OnClickListener {

	private final UserLoginActivity activity;

	LoginClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_in:
			if (UserLoginActivity.checkInput(activity)) {
				UserSession.hideSoftInput(activity);
				activity.showLoading();
				Map<String, String> params = new HashMap<String, String>();
				params.put("UserName", activity.userNameInput.getText().toString().trim());
				params.put("Password", activity.passwordInput.getText().toString().trim());
				new UserAccountRequest(activity.loginTask, UserApi.LOGIN, params, activity);
			}
			break;
		case R.id.register:
			activity.startActivityForResult(new Intent(activity, UserRegisterGetCodeActivity.class), 1001);
			break;
		case R.id.password_find:
			UserFindPswActivity.start(activity);
			break;
		// Every other view id, such as a back button, closes the login screen.
		default:
			activity.finish();
			break;
		}
	}
}
