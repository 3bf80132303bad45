/*
 * Finishes registration. Success hides loading, stops the countdown and passes the returned
 * UserAccount to saveRegisterResult. Failure only hides loading, so the code countdown keeps
 * running.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.model.UserAccount;

class RegisterCallback extends FailureToastCallback<UserRegisterGetCodeActivity> {

	RegisterCallback(UserRegisterGetCodeActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(Object result) {
		activity.hideLoading();
		UserRegisterGetCodeActivity.stopCountdown(activity);
		UserRegisterGetCodeActivity.saveRegisterResult(activity, (UserAccount) result);
	}
}
