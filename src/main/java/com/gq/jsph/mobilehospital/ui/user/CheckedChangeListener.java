/*
 * Keeps the two login check boxes consistent, with one rule for each box.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.widget.CompoundButton;

/**
 * 自动登录需要记住密码：勾选自动登录时同时记住密码，取消记住密码时同时取消自动登录
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final UserLoginActivity activity;

	CheckedChangeListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (button == activity.autoLoginCheckBox && isChecked) {
			// Setting a box here fires this listener again for the other box. Neither follow-up
			// case matches a branch, so the cascade stops after one step.
			activity.rememberPswCheckBox.setChecked(true);
		} else if (button == activity.rememberPswCheckBox && !isChecked) {
			activity.autoLoginCheckBox.setChecked(false);
		}
	}
}
