// Stand-in for the map SDK's routing service, which is not rebuilt: every kind of route goes
// straight from the start to the end; there is none when an end is missing or both are the same.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {

	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public void drivingSearch(DrivingRoutePlanOption option) {
		search(option);
	}

	public void walkingSearch(WalkingRoutePlanOption option) {
		search(option);
	}

	public void transitSearch(TransitRoutePlanOption option) {
		search(option);
	}

	private void search(RoutePlanOption<?> option) {
		LatLng from = option.from == null ? null : option.from.location;
		LatLng to = option.to == null ? null : option.to.location;
		List<LatLng> route = null;
		if (from != null && to != null && (from.latitude != to.latitude || from.longitude != to.longitude)) {
			route = Arrays.asList(from, to);
		}
		if (listener != null) {
			listener.onGetRouteResult(route);
		}
	}

	public void destroy() {
		listener = null;
	}
}
