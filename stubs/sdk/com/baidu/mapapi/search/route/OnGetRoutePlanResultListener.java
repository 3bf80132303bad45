// Stand-in for the map SDK's route search callback.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public interface OnGetRoutePlanResultListener {

	/** @param route the route's points from start to end, or null when no route was found */
	void onGetRouteResult(List<LatLng> route);
}
