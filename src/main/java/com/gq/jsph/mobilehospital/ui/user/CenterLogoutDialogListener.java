/*
 * When the logout dialog is confirmed, this shows the loading indicator and sends a logout request
 * with the current session parameters. The request goes through the activity's shared requestTask,
 * so the answer reaches that task's listener.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.content.DialogInterface;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.user.UserApi;

/**
 * 确认退出后通知服务器结束会话，应答由CenterRequestCallback处理
 */
class CenterLogoutDialogListener implements DialogInterface.OnClickListener {

	private final UserCenterActivity activity;

	CenterLogoutDialogListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showLoading();
		new BaseRequest(activity.requestTask, UserApi.LOGOUT, UserApi.session(activity), activity);
	}
}
