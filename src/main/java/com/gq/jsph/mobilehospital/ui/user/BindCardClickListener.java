/*
 * After showing loading, builds a BIND_CARD BaseRequest from the typed card number, trimmed, and
 * the password as typed.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.user.UserApi;

import java.security.GeneralSecurityException;

class BindCardClickListener extends SubmitClickListener<UserBindCardActivity> {

	BindCardClickListener(UserBindCardActivity activity) {
		super(activity, R.id.edit_commit);
	}

	@Override
	void submit() {
		activity.showLoading();
		try {
			new BaseRequest(activity.requestTask, UserApi.BIND_CARD, UserApi.card(activity,
					activity.cardInput.getText().toString().trim(), activity.passwordInput.getText().toString()), activity);
		} catch (GeneralSecurityException e) {
			// A GeneralSecurityException from UserApi.card ends in the same failure display as a
			// rejected bind.
			activity.showBindFailed(e.getMessage());
		}
	}
}
