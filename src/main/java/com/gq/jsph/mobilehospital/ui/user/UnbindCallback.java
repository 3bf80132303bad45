/*
 * On a successful unbind, clears the card number and balance in the stored user info and shows the
 * success state. On failure, passes the server message to showUnbindFailed. Neither path touches
 * the progress indicator here.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.model.UserInfo;

class UnbindCallback implements ResponseListener {

	private final UserUnBindCardActivity activity;

	UnbindCallback(UserUnBindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		UserInfo info = UserSession.getUserInfo(activity);
		info.cardNo = "";
		info.balance = "";
		UserSession.saveUserInfo(activity, info);
		activity.showUnbindSuccess();
	}

	@Override
	public void onFailure(int resultCode, String message) {
		activity.showUnbindFailed(message);
	}
}
