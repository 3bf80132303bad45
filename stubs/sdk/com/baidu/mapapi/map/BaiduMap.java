// Stand-in for the map SDK's map: it keeps the centre, zoom, overlays and located position that
// the screens set, and has its MapView draw them.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	/** The one kind of map drawn here. */
	public static final int MAP_TYPE_NORMAL = 1;

	private final MapView view;

	private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();

	private LatLng location;

	LatLng target;

	float zoom = 12;

	boolean myLocationEnabled;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapType(int type) {
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidate();
	}

	/** Centres the map on the update's point, and zooms if the update has a zoom level. */
	public void setMapStatus(MapStatusUpdate update) {
		target = update.target;
		if (update.zoom > 0) {
			zoom = update.zoom;
		}
		view.invalidate();
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public Overlay addOverlay(OverlayOptions overlay) {
		overlays.add(overlay);
		view.invalidate();
		return new Overlay(this, overlay);
	}

	void removeOverlay(OverlayOptions overlay) {
		overlays.remove(overlay);
		view.invalidate();
	}

	public List<OverlayOptions> getOverlays() {
		return overlays;
	}

	/** The located position; null until one is set. */
	public LatLng getLocationData() {
		return location;
	}

	public void setMyLocationData(LatLng location) {
		this.location = location;
		view.invalidate();
	}
}
