package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.app.Activity;
import android.view.View;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;
import com.gq.jsph.mobilehospital.ui.user.UserCenterActivity;
import com.gq.jsph.mobilehospital.ui.user.UserLoginActivity;

/**
 * 标题栏的返回关闭界面；设置按钮在已登录时打开个人中心，否则打开登录界面
 */
class TitleBackListener extends FinishClickListener {

	private final Activity activity;

	TitleBackListener(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			super.onClick(v);
		} else if (UserSession.isLoggedIn(activity)) {
			UserCenterActivity.start(activity);
		} else {
			UserLoginActivity.start(activity);
		}
	}
}
