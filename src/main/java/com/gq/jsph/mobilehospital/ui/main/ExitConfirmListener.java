/*
 * Confirm button of the exit confirmation dialog: finishes the home activity, whichever button
 * index was reported.
 */
package com.gq.jsph.mobilehospital.ui.main;

import android.content.DialogInterface;

/**
 * 确认退出：关闭首页
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

	private final HomeActivity activity;

	ExitConfirmListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
