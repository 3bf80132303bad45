/*
 * Opens ShopNavigationActivity with the address of the tapped shop, reading the row from the
 * AdapterView itself.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.view.View;
import android.widget.AdapterView;

import com.gq.jsph.mobilehospital.model.ShopInfo;

/**
 * 点击一个商铺，在地图上显示它的地址
 */
class ShopItemClickListener implements AdapterView.OnItemClickListener {

	private final ShopListActivity activity;

	ShopItemClickListener(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast requires the list's adapter to hold ShopInfo items, as ShopListAdapter does.
		ShopNavigationActivity.start(activity, ((ShopInfo) parent.getItemAtPosition(position)).address);
	}
}
