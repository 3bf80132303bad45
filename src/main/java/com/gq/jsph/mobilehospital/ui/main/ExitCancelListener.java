/*
 * Cancel button of the exit confirmation: dismisses the dialog and leaves the home screen running.
 */
package com.gq.jsph.mobilehospital.ui.main;

import android.content.DialogInterface;

/**
 * 取消退出：留在首页
 */
class ExitCancelListener implements DialogInterface.OnClickListener {

	ExitCancelListener(HomeActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
