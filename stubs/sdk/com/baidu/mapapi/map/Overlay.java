// Stand-in for the map SDK's overlay handle: what BaiduMap.addOverlay returns, to take the
// overlay off the map again.
package com.baidu.mapapi.map;

public class Overlay {

	private final BaiduMap map;

	private final OverlayOptions options;

	Overlay(BaiduMap map, OverlayOptions options) {
		this.map = map;
		this.options = options;
	}

	public void remove() {
		map.removeOverlay(options);
	}
}
