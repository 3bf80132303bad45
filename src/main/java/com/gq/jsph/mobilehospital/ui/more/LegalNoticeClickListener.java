/*
 * Legal notice screen's click listener, doing exactly what FinishClickListener does.
 */
package com.gq.jsph.mobilehospital.ui.more;

import android.app.Activity;

import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

public class LegalNoticeClickListener extends FinishClickListener {

	public LegalNoticeClickListener(Activity activity) {
		super(activity);
	}
}
