/*
 * Submits a password change. Once the activity's input check passes, it shows loading and sends
 * the session parameters plus OldPassword and NewPassword through requestTask.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.user.UserApi;

import java.util.Map;

class ChangePsdClickListener extends SubmitClickListener<UserChangePsdActivity> {

	ChangePsdClickListener(UserChangePsdActivity activity) {
		super(activity, R.id.registration);
	}

	@Override
	void submit() {
		if (UserChangePsdActivity.checkInput(activity)) {
			activity.showLoading();
			Map<String, String> params = UserApi.session(activity);
			// Both passwords are sent exactly as typed, without trimming, and
			// ChangePsdRequestCallback stores the same untrimmed new value.
			params.put("OldPassword", activity.oldPasswordInput.getText().toString());
			params.put("NewPassword", activity.newPasswordInput.getText().toString());
			new BaseRequest(activity.requestTask, UserApi.CHANGE_PASSWORD, params, activity);
		}
	}
}
