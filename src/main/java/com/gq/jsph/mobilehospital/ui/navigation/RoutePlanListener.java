/*
 * Route-plan callback: keeps the one polyline overlay it last drew, removes it on each new result,
 * then draws the new route or toasts when there is none.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.gq.jsph.mobilehospital.R;

import java.util.List;

/**
 * 路线规划结果：在地图上画出路线（换掉之前的路线），没有路线时提示
 */
class RoutePlanListener implements OnGetRoutePlanResultListener {

	private final Activity activity;

	/**
	 * The only state carried between results; null before the first route is drawn.
	 */
	private Overlay line;

	RoutePlanListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetRouteResult(List<LatLng> route) {
		if (line != null) {
			line.remove();
		}
		// The old line is already removed here, so a failed search leaves the map with no route.
		if (route == null) {
			Toast.makeText(activity, R.string.navigation_route_not_found, Toast.LENGTH_SHORT).show();
			return;
		}
		// The map view is looked up by id on each result, so the activity's layout must contain
		// bmapsView.
		line = ((MapView) activity.findViewById(R.id.bmapsView)).getMap().addOverlay(new PolylineOptions().points(route));
	}
}
