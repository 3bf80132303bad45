/*
 * Handles the balance reply by storing the new balance in the saved user info and then showing the
 * account, while a failure passes the server message to showQueryFailed.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.model.AccountInfo;
import com.gq.jsph.mobilehospital.model.UserInfo;

/**
 * 查询到的余额同时保存，个人中心返回时显示
 */
class BalanceRequestCallback implements ResponseListener {

	private final UserBalanceActivity activity;

	BalanceRequestCallback(UserBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		AccountInfo account = (AccountInfo) result;
		UserInfo info = UserSession.getUserInfo(activity);
		info.balance = account.balance;
		// The balance is saved before it is shown, so the stored value matches what the screen
		// displays.
		UserSession.saveUserInfo(activity, info);
		activity.showBalance(account);
	}

	@Override
	public void onFailure(int resultCode, String message) {
		activity.showQueryFailed(message);
	}
}
