/*
 * Appends one page of medicines to the activity's list, clears its loading flag and refreshes the
 * adapter.
 */
package com.gq.jsph.mobilehospital.ui.health.medicine;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

import java.util.List;

/**
 * 一页药物：追加到列表；不足一页（25条）说明已是最后一页
 */
class MedicineInfoLoaderCallback extends FailureToastCallback<MedicineInfoListActivity> {

	MedicineInfoLoaderCallback(MedicineInfoListActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(Object result) {
		activity.hideLoading();
		List page = (List) result;
		activity.list.addAll(page);
		activity.loading = false;
		// A page of, e.g., 24 items ends paging; a full page of exactly 25 leaves hasMore set, so
		// the next request may come back empty.
		if (page.size() < 25) {
			activity.hasMore = false;
		}
		activity.adapter.notifyDataSetChanged();
	}
}
