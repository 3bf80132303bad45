/*
 * Hands the activity to FinishClickListener and adds no behaviour of its own.
 */
package com.gq.jsph.mobilehospital.ui.online;

import android.app.Activity;

import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

public class OnlineBackListener extends FinishClickListener {

	public OnlineBackListener(Activity activity) {
		super(activity);
	}
}
