package com.gq.jsph.mobilehospital.ui.navigation;

import android.widget.Toast;

import com.gq.jsph.mobilehospital.component.request.ResponseListener;

import java.util.List;

/**
 * 商铺列表的应答：关闭进度框，显示商铺
 */
class ShopDataCallback implements ResponseListener {

	private final ShopListActivity activity;

	ShopDataCallback(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.dismissProgress();
		activity.shops.addAll((List) result);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int resultCode, String message) {
		activity.dismissProgress();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
