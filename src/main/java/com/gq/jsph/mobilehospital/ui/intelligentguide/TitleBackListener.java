/*
 * Title-bar listener for the guide screens: the back button falls through to FinishClickListener,
 * and every other view id starts the user center or login flow.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.app.Activity;
import android.view.View;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;
import com.gq.jsph.mobilehospital.ui.user.UserCenterActivity;

/**
 * 标题栏的返回关闭界面；设置按钮在已登录时打开个人中心，否则打开登录界面
 */
class TitleBackListener extends FinishClickListener {

	TitleBackListener(Activity activity) {
		super(activity);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			super.onClick(v);
		} else {
			// Any non-back view lands here, not only settings; it uses the view's context rather
			// than the stored activity.
			UserCenterActivity.startOrLogIn(v.getContext());
		}
	}
}
