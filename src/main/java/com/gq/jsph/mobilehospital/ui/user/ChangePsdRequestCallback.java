/*
 * Handles the answer to a password change; on failure the base class hides loading and shows the
 * message.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.app.Activity;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.model.UserInfo;

/**
 * 修改成功后保存新密码并返回RESULT_OK，个人中心随后打开登录界面
 */
class ChangePsdRequestCallback extends FailureToastCallback<UserChangePsdActivity> {

	ChangePsdRequestCallback(UserChangePsdActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(Object result) {
		activity.hideLoading();
		UserInfo info = UserSession.getUserInfo(activity);
		// The new password is read back from the input field, so the stored copy equals the value
		// sent as NewPassword.
		info.password = activity.newPasswordInput.getText().toString();
		UserSession.saveUserInfo(activity, info);
		toast(R.string.change_password_done);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
