/*
 * Tells clicked views apart by id: R.id.back calls goBack, and every other view goes to
 * UserCenterActivity.startOrLogIn.
 */
package com.gq.jsph.mobilehospital.ui.basic;

import android.view.View;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.user.UserCenterActivity;

/**
 * 返回按钮返回上一级；设置按钮在已登录时打开个人中心，否则打开登录界面
 */
class MHClickListener implements View.OnClickListener {

	private final MHActivity activity;

	MHClickListener(MHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			activity.goBack();
		} else {
			UserCenterActivity.startOrLogIn(activity);
		}
	}
}
