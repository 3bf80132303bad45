/*
 * Whichever dialog button is pressed, this opens UserBindCardActivity, because the which argument
 * is never checked.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.content.DialogInterface;

class CenterBindDialogListener implements DialogInterface.OnClickListener {

	private final UserCenterActivity activity;

	CenterBindDialogListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserBindCardActivity.start(activity);
	}
}
