/*
 * Finishes a password reset. Success hides loading, stops the code countdown, shows a toast and
 * closes the screen. Failure only hides loading before the toast, so the countdown keeps running.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.R;

class FindPswSubmitCallback extends FailureToastCallback<UserFindPswActivity> {

	FindPswSubmitCallback(UserFindPswActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(Object result) {
		activity.hideLoading();
		UserFindPswActivity.stopCountdown(activity);
		toast(R.string.reset_password_done);
		activity.finish();
	}
}
