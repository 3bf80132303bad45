/*
 * Renders the article's HTML body in the activity's web view. It hides the loading indicator on
 * success and on failure, and gives a network error its own message.
 */
package com.gq.jsph.mobilehospital.ui.health.pedia;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.base.ResultCode;
import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

class HealthPediaArticleDetailLoaderCallback extends FailureToastCallback<HealthPediaArticleDetailActivity> {

	HealthPediaArticleDetailLoaderCallback(HealthPediaArticleDetailActivity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(Object result) {
		activity.hideLoading();
		// With a null base URL, relative links and image paths in the HTML have nothing to resolve
		// against.
		activity.webView.loadDataWithBaseURL(null, (String) result, "text/html", "UTF8", null);
	}

	/** 网络异常用界面的提示，服务器拒绝时提示服务器的消息 */
	@Override
	public void onFailure(int resultCode, String message) {
		// The indicator is hidden before the branch, so both failure paths leave the loading
		// state.
		activity.hideLoading();
		if (resultCode == ResultCode.NETWORK_ERROR) {
			activity.showToast(R.string.network_error);
		} else {
			super.onFailure(resultCode, message);
		}
	}
}
