/*
 * Single click handler for the home screen's buttons and its force-update dialog, dispatching on
 * view id: user center or login, the More screen, starting the update download, or leaving.
 */
package com.gq.jsph.mobilehospital.ui.main;

import android.content.Intent;
import android.view.View;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.service.UpdateService;
import com.gq.jsph.mobilehospital.ui.more.MoreActivity;
import com.gq.jsph.mobilehospital.ui.user.UserCenterActivity;

/**
 * 首页的按钮：个人中心（未登录时为登录）、设置（更多），以及强制更新对话框的更新和退出
 */
class ButtonClickListener implements View.OnClickListener {

	private final HomeActivity activity;

	ButtonClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_center:
			UserCenterActivity.startOrLogIn(activity);
			break;
		case R.id.settings:
			activity.startActivity(new Intent(activity, MoreActivity.class));
			break;
		// The dialog is dismissed before the service starts; the service intent is built on the
		// application context rather than the activity.
		case R.id.bt_update_do:
			activity.dismissForceUpdateDialog();
			Intent update = new Intent(activity.getApplicationContext(), UpdateService.class);
			update.setAction("UpdateService.START");
			update.putExtra("isOnlyDownload", true);
			activity.startService(update);
			break;
		// Any view id not listed above reaches here, not just the dialog's exit button.
		default:
			// 强制更新不能跳过：不更新就退出
			activity.dismissForceUpdateDialog();
			activity.finish();
			break;
		}
	}
}
