/*
 * Result of the reset-code request: a toast on success; on failure the countdown stops before the
 * error toast.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.R;

/**
 * 找回密码验证码的发送结果：失败时停止倒计时
 */
class FindPswCodeCallback extends FailureToastCallback<UserFindPswActivity> {

	FindPswCodeCallback(UserFindPswActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		UserFindPswActivity.stopCountdown(activity);
	}

	@Override
	public void onSuccess(Object result) {
		toast(R.string.code_sent);
	}
}
