// Stand-in for the map SDK's location service: it reports the positions that Android's
// LocationManager gives, from GPS or else the network, every scan span while started.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class LocationClient implements LocationListener {

	private final LocationManager manager;

	private BDLocationListener listener;

	private LocationClientOption option = new LocationClientOption();

	private boolean started;

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (option.openGps) {
			manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0, this, Looper.getMainLooper());
		}
		manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, option.scanSpan, 0, this, Looper.getMainLooper());
		started = true;
	}

	public boolean isStarted() {
		return started;
	}

	/** Reports the last known position at once, if there is one: GPS's, else the network's. */
	public void requestLocation() {
		Location location = option.openGps ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
		if (location == null) {
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location != null) {
			onLocationChanged(location);
		}
	}

	public void stop() {
		manager.removeUpdates(this);
		started = false;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (listener != null) {
			listener.onReceiveLocation(location);
		}
	}
}
