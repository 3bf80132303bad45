// Stand-in for the map SDK's geocoding service: it hands the city and address on to Android's
// Geocoder and reports the first place found, or null, on the main thread.
package com.baidu.mapapi.search.geocode;

import android.app.ActivityThread;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class GeoCoder implements Geocoder.GeocodeListener {

	private final Handler handler = new Handler(Looper.getMainLooper());

	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public void geocode(GeoCodeOption option) {
		new Geocoder(ActivityThread.currentApplication()).getFromLocationName(option.city + option.address, 1, this);
	}

	@Override
	public void onGeocode(List<Address> addresses) {
		deliver(addresses.isEmpty() ? null
				: new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude()));
	}

	@Override
	public void onError(String message) {
		deliver(null);
	}

	private void deliver(final LatLng location) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(location);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
