// Stand-in for the map SDK's geocoding callback.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public interface OnGetGeoCoderResultListener {

	/** @param location where the address lies, or null when it was not found */
	void onGetGeoCodeResult(LatLng location);
}
