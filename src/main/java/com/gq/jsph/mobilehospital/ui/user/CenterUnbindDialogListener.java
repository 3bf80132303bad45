/*
 * Confirming the unbind dialog only opens the unbind screen; the request and the card password are
 * handled there.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.content.DialogInterface;

class CenterUnbindDialogListener implements DialogInterface.OnClickListener {

	private final UserCenterActivity activity;

	CenterUnbindDialogListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserUnBindCardActivity.start(activity);
	}
}
