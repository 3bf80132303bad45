/*
 * Result of the examination detail request: closes the progress dialog and renders the returned
 * HTML string in the activity's WebView.
 */
package com.gq.jsph.mobilehospital.ui.lesson.examination;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

class ExaminationDetailCallback extends FailureToastCallback<ExaminationDetailActivity> {

	ExaminationDetailCallback(ExaminationDetailActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.dismissProgressDialog();
	}

	@Override
	public void onSuccess(Object result) {
		activity.dismissProgressDialog();
		// The result must be a String of HTML; null base and history URLs give the page no origin
		// for relative links.
		activity.webView.loadDataWithBaseURL(null, (String) result, "text/html", "UTF8", null);
	}
}
