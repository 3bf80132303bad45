/*
 * Shows progress, then sends the unbind request that UserApi.card builds from the stored card
 * number and the typed card password.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.user.UserApi;

import java.security.GeneralSecurityException;

class UnbindClickListener extends SubmitClickListener<UserUnBindCardActivity> {

	UnbindClickListener(UserUnBindCardActivity activity) {
		super(activity, R.id.edit_commit);
	}

	@Override
	void submit() {
		activity.showProgress();
		try {
			new BaseRequest(activity.unbindTask, UserApi.UNBIND_CARD, UserApi.card(activity,
					UserSession.getUserInfo(activity).cardNo, activity.cardPasswordInput.getText().toString()), activity);
		} catch (GeneralSecurityException e) {
			activity.showUnbindFailed(e.getMessage());
		}
	}
}
