/*
 * Base for form screens whose single submit button id is fixed at construction. Subclasses
 * implement submit and may handle extra buttons before they call onClick here.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.app.Activity;
import android.view.View;

import com.gq.jsph.mobilehospital.component.UserSession;

/**
 * 提交按钮收起软键盘后提交，其他按钮（返回、取消）关闭界面
 */
abstract class SubmitClickListener<A extends Activity> implements View.OnClickListener {

	final A activity;

	private final int submitId;

	SubmitClickListener(A activity, int submitId) {
		this.activity = activity;
		this.submitId = submitId;
	}

	abstract void submit();

	@Override
	public void onClick(View v) {
		if (v.getId() != submitId) {
			activity.finish();
		} else {
			UserSession.hideSoftInput(activity);
			submit();
		}
	}
}
