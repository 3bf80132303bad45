/*
 * Wraps the password layout in a Dialog, and callers set the title, attach their listener to the
 * yes button and read the entered password back.
 */
package com.gq.jsph.mobilehospital.ui.records;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.gq.jsph.mobilehospital.R;

/**
 * 输入诊疗卡密码的对话框，确定按钮（R.id.yes）的点击交给界面处理
 */
class PasswordDialog extends Dialog {

	private final EditText passwordInput;

	PasswordDialog(Activity activity) {
		super(activity);
		setContentView(R.layout.dialog_password);
		// The lookup comes after setContentView, since before it the dialog has no views to find.
		passwordInput = (EditText) findViewById(R.id.password);
	}

	void setTitleText(int titleId) {
		setTitle(titleId);
	}

	void setButtonListener(View.OnClickListener listener) {
		findViewById(R.id.yes).setOnClickListener(listener);
	}

	String getPassword() {
		// The text is trimmed, so leading or trailing spaces are not part of the password.
		return passwordInput.getText().toString().trim();
	}
}
