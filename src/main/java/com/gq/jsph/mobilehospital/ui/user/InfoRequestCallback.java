/*
 * Records a successful card binding in the locally stored user info, then shows a toast and closes
 * the screen; failures hide loading and show the message.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.model.UserInfo;

class InfoRequestCallback extends FailureToastCallback<UserInfoDetailActivity> {

	InfoRequestCallback(UserInfoDetailActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(Object result) {
		activity.hideLoading();
		UserInfo info = UserSession.getUserInfo(activity);
		info.cardNo = activity.treatmentCardInput.getText().toString().trim();
		// The stored balance is cleared, so no value from before the binding stays paired with the
		// new card number.
		info.balance = "";
		UserSession.saveUserInfo(activity, info);
		toast(R.string.info_bind_done);
		activity.finish();
	}
}
