/*
 * Click listener that finishes the Activity given at construction, whichever view was clicked.
 */
package com.gq.jsph.mobilehospital.ui.basic;

import android.app.Activity;
import android.view.View;

/**
 * 点击后关闭所在界面，各界面的返回按钮监听都由此派生
 */
public class FinishClickListener implements View.OnClickListener {

	private final Activity activity;

	public FinishClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
