/*
 * On success, saves the bound card number into the user info and shows success, and on failure
 * shows the message.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.model.UserInfo;

class BindCardRequestCallback implements ResponseListener {

	private final UserBindCardActivity activity;

	BindCardRequestCallback(UserBindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		UserInfo info = UserSession.getUserInfo(activity);
		// The number is read again from the input and trimmed as in BindCardClickListener, so it
		// matches the one sent as long as the field was not edited meanwhile.
		info.cardNo = activity.cardInput.getText().toString().trim();
		// Cleared so that no balance from the previous card stays saved.
		info.balance = "";
		UserSession.saveUserInfo(activity, info);
		activity.showBindSuccess();
	}

	@Override
	public void onFailure(int resultCode, String message) {
		activity.showBindFailed(message);
	}
}
