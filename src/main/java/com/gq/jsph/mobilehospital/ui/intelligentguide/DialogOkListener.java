/*
 * Saves the sex and age chosen in the settings dialog, updates the activity's male flag, refreshes
 * the body images and closes the dialog.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

/**
 * 个人设置的确定：性别和年龄存入"data"，按所选性别换人体图
 */
class DialogOkListener implements View.OnClickListener {

	private final GuideActivity activity;
	private final EditText age;
	private final RadioButton male;
	private final AlertDialog dialog;

	DialogOkListener(GuideActivity activity, EditText age, RadioButton male, AlertDialog dialog) {
		this.activity = activity;
		this.age = age;
		this.male = male;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Sex is saved as true when the male button is checked; age is saved as the raw text,
		// which may be empty. commit writes synchronously before the next step.
		activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("sex", male.isChecked())
				.putString("age", age.getText().toString()).commit();
		// activity.male is set before refreshBodyImages runs, so it already holds the new choice
		// during the refresh.
		activity.male = male.isChecked();
		activity.refreshBodyImages();
		dialog.dismiss();
	}
}
