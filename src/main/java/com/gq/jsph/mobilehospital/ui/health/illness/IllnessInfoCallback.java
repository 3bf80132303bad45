/*
 * Appends one page of illnesses to the activity's list, clears its loading flag and refreshes the
 * adapter.
 */
package com.gq.jsph.mobilehospital.ui.health.illness;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

import java.util.List;

/**
 * 一页疾病：追加到列表；不足一页（15条）说明已是最后一页
 */
class IllnessInfoCallback extends FailureToastCallback<IllnessInfoListActivity> {

	IllnessInfoCallback(IllnessInfoListActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.dismissLoading();
	}

	@Override
	public void onSuccess(Object result) {
		activity.dismissLoading();
		List page = (List) result;
		activity.items.addAll(page);
		activity.loading = false;
		// A short page, e.g. 9 items, ends paging; a full page of exactly 15 leaves hasMore set,
		// so the next request may return an empty page.
		if (page.size() < 15) {
			activity.hasMore = false;
		}
		activity.adapter.notifyDataSetChanged();
	}
}
