/*
 * Common-questions screen's click listener, doing exactly what FinishClickListener does.
 */
package com.gq.jsph.mobilehospital.ui.more;

import android.app.Activity;

import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

class NormalQuestionClickListener extends FinishClickListener {

	NormalQuestionClickListener(Activity activity) {
		super(activity);
	}
}
