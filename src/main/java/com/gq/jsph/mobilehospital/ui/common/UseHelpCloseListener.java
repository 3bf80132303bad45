package com.gq.jsph.mobilehospital.ui.common;

import android.app.Activity;

import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

/**
 * Passes its activity to FinishClickListener and adds no behaviour of its own.
 */
public class UseHelpCloseListener extends FinishClickListener {

	public UseHelpCloseListener(Activity activity) {
		super(activity);
	}
}
