/*
 * After a successful login, copies the states of the two check boxes into the returned UserAccount
 * before passing it to saveLoginResult. The saved account then records whether to remember the
 * password and whether to log in automatically.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.model.UserAccount;

class LoginCallback extends FailureToastCallback<UserLoginActivity> {

	LoginCallback(UserLoginActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(Object result) {
		activity.hideLoading();
		UserAccount account = (UserAccount) result;
		account.setRememberPassword(activity.rememberPswCheckBox.isChecked());
		account.setAutoLogin(activity.autoLoginCheckBox.isChecked());
		UserLoginActivity.saveLoginResult(activity, account);
	}
}
