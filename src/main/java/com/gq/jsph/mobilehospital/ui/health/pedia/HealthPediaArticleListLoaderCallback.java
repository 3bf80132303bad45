/*
 * Appends one page of articles to the activity's list, clears its loading flag and refreshes the
 * adapter. On failure it hides the loading indicator and gives a network error its own message.
 */
package com.gq.jsph.mobilehospital.ui.health.pedia;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.base.ResultCode;
import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

import java.util.List;

/**
 * 一页文章：追加到列表；不足一页（20条）说明已是最后一页
 */
class HealthPediaArticleListLoaderCallback extends FailureToastCallback<HealthPediaArticleListActivity> {

	HealthPediaArticleListLoaderCallback(HealthPediaArticleListActivity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(Object result) {
		activity.hideLoading();
		List page = (List) result;
		activity.list.addAll(page);
		activity.loading = false;
		// A page of, e.g., 12 items ends paging; a full page of exactly 20 leaves hasMore set, so
		// the next request may come back empty.
		if (page.size() < 20) {
			activity.hasMore = false;
		}
		activity.adapter.notifyDataSetChanged();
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
