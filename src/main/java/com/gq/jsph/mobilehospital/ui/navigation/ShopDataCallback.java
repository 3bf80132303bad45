/*
 * Receives the shop list for ShopListActivity: on success it closes the progress dialog, appends
 * the shops and refreshes the list, and endWaiting closes the dialog on the other path.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

import java.util.List;

/**
 * 商铺列表的应答：关闭进度框，显示商铺
 */
class ShopDataCallback extends FailureToastCallback<ShopListActivity> {

	ShopDataCallback(ShopListActivity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(Object result) {
		activity.dismissProgress();
		activity.shops.addAll((List) result);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	protected void endWaiting() {
		activity.dismissProgress();
	}
}
