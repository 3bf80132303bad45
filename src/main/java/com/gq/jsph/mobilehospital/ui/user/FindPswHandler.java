/*
 * Connects the shared countdown to the reset screen's get-code button, and calls that screen's
 * stopCountdown when the count ends.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.widget.Button;

class FindPswHandler extends CountdownHandler {

	private final UserFindPswActivity activity;

	FindPswHandler(UserFindPswActivity activity) {
		this.activity = activity;
	}

	@Override
	Button button() {
		return activity.getCodeButton;
	}

	@Override
	void stop() {
		UserFindPswActivity.stopCountdown(activity);
	}
}
