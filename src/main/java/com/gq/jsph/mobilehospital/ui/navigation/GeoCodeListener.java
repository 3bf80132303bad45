/*
 * Geocoding callback for the shop address: it always overwrites shopLocation, so a failed lookup
 * clears any earlier location, and it toasts when nothing is found. NavigationHandler only moves
 * the map when shopLocation is non-null.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.gq.jsph.mobilehospital.R;

/**
 * 商铺地址的地理编码结果：记下商铺位置，找不到时提示
 */
class GeoCodeListener implements OnGetGeoCoderResultListener {

	private final ShopNavigationActivity activity;

	GeoCodeListener(ShopNavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetGeoCodeResult(LatLng location) {
		activity.shopLocation = location;
		if (location == null) {
			Toast.makeText(activity, R.string.shop_lat_lon_wrong, Toast.LENGTH_LONG).show();
		}
	}
}
