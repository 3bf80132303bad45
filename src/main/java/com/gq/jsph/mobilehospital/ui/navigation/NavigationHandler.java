/*
 * Main-looper handler for the map screens: it moves the map to the shop once geocoding has set its
 * location; other messages and other activities are ignored.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 地图界面的消息：消息1（HANDLER_SEARCH_SHOP）把商铺地图移到已找到的商铺位置并加上标记
 */
class NavigationHandler extends Handler {

	private final Activity activity;

	NavigationHandler(Activity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The instanceof check lets this handler be given any Activity; other screens simply drop
		// the message.
		if (msg.what == ShopNavigationActivity.HANDLER_SEARCH_SHOP && activity instanceof ShopNavigationActivity) {
			ShopNavigationActivity shop = (ShopNavigationActivity) activity;
			// Null until GeoCodeListener stores a result, and set back to null by a failed lookup.
			if (shop.shopLocation != null) {
				shop.moveToLocation(shop.shopLocation);
			}
		}
	}
}
