/*
 * Submitting the balance form shows loading, then builds a BalanceRequest from the saved card
 * number and the typed password.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.user.BalanceRequest;
import com.gq.jsph.mobilehospital.component.request.user.UserApi;

import java.security.GeneralSecurityException;

class BalanceClickListener extends SubmitClickListener<UserBalanceActivity> {

	BalanceClickListener(UserBalanceActivity activity) {
		super(activity, R.id.edit_commit);
	}

	@Override
	void submit() {
		activity.showLoading();
		try {
			// The password goes in as typed, without trimming.
			new BalanceRequest(activity.requestTask, UserApi.card(activity, UserSession.getUserInfo(activity).cardNo,
					activity.passwordInput.getText().toString()), activity);
		} catch (GeneralSecurityException e) {
			// A GeneralSecurityException from UserApi.card is reported through the same failure
			// display as a failed query, using the exception's message.
			activity.showQueryFailed(e.getMessage());
		}
	}
}
