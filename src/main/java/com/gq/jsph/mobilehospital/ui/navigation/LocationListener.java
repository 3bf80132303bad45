/*
 * Location callback for the map screen: turns each fix's latitude and longitude into a LatLng and
 * sets it as the map's own-location data.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.location.Location;

import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

/**
 * 定位结果：在地图上标出当前位置，规划路线时作为起点
 */
class LocationListener implements BDLocationListener {

	private final MapActivity activity;

	LocationListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(Location location) {
		activity.baiduMap.setMyLocationData(new LatLng(location.getLatitude(), location.getLongitude()));
	}
}
