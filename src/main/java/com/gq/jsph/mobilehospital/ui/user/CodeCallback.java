/*
 * Result of the registration code request. Success shows a toast that the code was sent. Failure
 * first stops the countdown through endWaiting, and then the base class shows the error.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.R;

/**
 * 注册验证码的发送结果：失败时停止倒计时
 */
class CodeCallback extends FailureToastCallback<UserRegisterGetCodeActivity> {

	CodeCallback(UserRegisterGetCodeActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		UserRegisterGetCodeActivity.stopCountdown(activity);
	}

	@Override
	public void onSuccess(Object result) {
		toast(R.string.code_sent);
	}
}
