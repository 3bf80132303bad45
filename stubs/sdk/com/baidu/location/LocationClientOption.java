// Stand-in for the map SDK's location settings.
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;

	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** Positions are reported as the LocationManager gives them, whatever the coordinate type. */
	public void setCoorType(String type) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
