/*
 * Dismisses the settings dialog without reading or saving any of its fields.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.app.AlertDialog;
import android.view.View;

/**
 * 个人设置的取消：不保存，关闭对话框
 */
class DialogCancelListener implements View.OnClickListener {

	private final AlertDialog dialog;

	DialogCancelListener(GuideActivity activity, AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
