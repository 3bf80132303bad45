/*
 * Ends the logout flow by hiding loading and logging out locally. onFailure forwards to onSuccess
 * with null, so both outcomes take one path.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.component.request.ResponseListener;

/**
 * 退出登录的应答：无论服务器结果如何，本地都退出登录
 */
class CenterRequestCallback implements ResponseListener {

	private final UserCenterActivity activity;

	CenterRequestCallback(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.hideLoading();
		activity.logout();
	}

	@Override
	public void onFailure(int resultCode, String message) {
		onSuccess(null);
	}
}
