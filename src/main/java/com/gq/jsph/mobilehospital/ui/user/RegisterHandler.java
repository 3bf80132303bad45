/*
 * Connects the shared countdown to the registration screen's get-code button and to that screen's
 * stopCountdown.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.widget.Button;

class RegisterHandler extends CountdownHandler {

	private final UserRegisterGetCodeActivity activity;

	RegisterHandler(UserRegisterGetCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	Button button() {
		return activity.getCodeButton;
	}

	@Override
	void stop() {
		UserRegisterGetCodeActivity.stopCountdown(activity);
	}
}
