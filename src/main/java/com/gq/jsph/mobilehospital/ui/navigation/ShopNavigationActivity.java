/*
 * Shows a map for getting from a fixed start point to a shop whose address arrives in the
 * "shop_address" extra. onCreate centres the map on defaultLocation and starts a geocode of the
 * address within the city taken from resources. The result goes to GeoCodeListener, which is
 * handed this activity. Each onResume also sends NavigationHandler a HANDLER_SEARCH_SHOP message
 * two seconds later. The drive, walk and bus buttons call planRoute with codes 1, 2 and 3.
 * planRoute checks the network and shopLocation, then asks RoutePlanSearch for a route, and the
 * result goes to RoutePlanListener. map, shopLocation and moveToLocation are reachable from those
 * listeners.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.gq.jsph.mobilehospital.R;

public class ShopNavigationActivity extends Activity implements
		android.view.View.OnClickListener {

	private MapView mapView = null;
	private FrameLayout settingLayout;
	private Button backButton;
	private TextView titleText;
	/**
	 * 监听定位消息
	 */
	public LocationClient locationClient = null;

	/**
	 * The start point of every route, and the map's first centre.
	 */
	private LatLng defaultLocation = new LatLng(32.054227, 118.774746);

	private LinearLayout driveLayout;
	private LinearLayout walkLayout;
	private LinearLayout busLayout;

	BaiduMap map;
	/**
	 * Nothing in this class assigns it, so it stays null until set from outside. planRoute refuses
	 * to search while it is null.
	 */
	LatLng shopLocation;
	private GeoCoder geoCoder;
	private String shopAddress;
	private RoutePlanSearch routeSearch;
	/**
	 * The message code that onResume sends to the handler.
	 */
	static final int HANDLER_SEARCH_SHOP = 1;
	private Handler handler = new NavigationHandler(this);

	OnGetRoutePlanResultListener routeListener = new RoutePlanListener(this);
	OnGetGeoCoderResultListener geoListener = new GeoCodeListener(this);

	/**
	 * Codes: 1 is driving, 2 is walking and 3 is transit; any other value does nothing. A missing
	 * ConnectivityManager or no active network counts as offline, and shows a toast with no
	 * search.
	 */
	private void planRoute(int type) {
		ConnectivityManager manager;
		NetworkInfo network;
		boolean networkAvailable = false;
		manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (manager != null) {
			network = manager.getActiveNetworkInfo();
			if (network != null) {
				networkAvailable = network.isAvailable();
			}
		}
		if (!networkAvailable) {
			Toast.makeText(this, R.string.no_net_connected, Toast.LENGTH_LONG)
					.show();
			return;
		}
		// The network check comes first, so an offline user sees the network toast even when the
		// location is also missing.
		if (shopLocation == null) {
			Toast.makeText(this, R.string.shop_lat_lon_wrong,
					Toast.LENGTH_LONG).show();
			return;
		}
		switch (type) {
		case 1:
			routeSearch.drivingSearch(new DrivingRoutePlanOption()
					.from(PlanNode.withLocation(defaultLocation))
					.to(PlanNode.withLocation(shopLocation)));
			break;
		case 2:
			routeSearch.walkingSearch(new WalkingRoutePlanOption()
					.from(PlanNode.withLocation(defaultLocation))
					.to(PlanNode.withLocation(shopLocation)));
			break;
		case 3:
			// A transit search needs a city, which is taken from the nanjing_text resource.
			routeSearch.transitSearch(new TransitRoutePlanOption()
					.city(getResources().getString(R.string.nanjing_text))
					.from(PlanNode.withLocation(defaultLocation))
					.to(PlanNode.withLocation(shopLocation)));
			break;
		}
	}

	public static void start(Context context, String address) {
		Intent intent = new Intent(context, ShopNavigationActivity.class);
		intent.putExtra("shop_address", address);
		context.startActivity(intent);
	}

	/**
	 * Animates the map centre to the location and adds a marker there. Earlier markers are not
	 * removed, so each call adds one more.
	 */
	protected final void moveToLocation(LatLng location) {
		map.animateMapStatus(MapStatusUpdateFactory.newLatLng(location));
		BitmapDescriptor icon = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_gcoding);
		MarkerOptions marker = new MarkerOptions().position(location).icon(icon);
		map.addOverlay(marker);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.drive:
			planRoute(1);
			break;
		case R.id.walk:
			planRoute(2);
			break;
		case R.id.bus:
			planRoute(3);
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_map_navigation);

		mapView = (MapView) findViewById(R.id.bmapsView);
		map = mapView.getMap();
		map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		map.setMyLocationEnabled(true);
		// Zoom level 15 around the fixed start point, shown until a shop location arrives.
		map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(
				defaultLocation, 15));

		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(geoListener);
		Intent intent = getIntent();
		shopAddress = intent.getStringExtra("shop_address");
		// The geocode runs only for a non-empty address. Its answer arrives later through
		// geoListener.
		if (!TextUtils.isEmpty(shopAddress)) {
			geoCoder.geocode(new GeoCodeOption().city(
					getResources().getString(R.string.nanjing_text)).address(
					shopAddress));
		}

		// Created in onCreate before the buttons get their click listener, so planRoute always has
		// a search object.
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(routeListener);
		driveLayout = (LinearLayout) findViewById(R.id.drive);
		driveLayout.setOnClickListener(this);
		busLayout = (LinearLayout) findViewById(R.id.bus);
		busLayout.setOnClickListener(this);
		walkLayout = (LinearLayout) findViewById(R.id.walk);
		walkLayout.setOnClickListener(this);

		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.INVISIBLE);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText(getResources().getString(
				R.string.shop_navigation_text));
	}

	@Override
	protected void onDestroy() {
		// The location client is stopped only if it exists and is running.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
		// geoCoder and routeSearch are created unconditionally in onCreate, so this relies on
		// onCreate having completed. They are released before the map view is destroyed.
		geoCoder.destroy();
		routeSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	protected void onPause() {
		// Forwards the pause to the MapView before the activity's own pause.
		mapView.onPause();
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Re-reads the extra on each resume. Every return to this screen posts a new delayed
		// HANDLER_SEARCH_SHOP message after 2000 ms, or repeats the toast when the address is
		// empty.
		Message msg = new Message();
		Intent intent = getIntent();
		String shopAddress = intent.getStringExtra("shop_address");
		if (TextUtils.isEmpty(shopAddress)) {
			Toast.makeText(this,
					R.string.shop_lat_lon_wrong, Toast.LENGTH_LONG).show();
		} else {
			this.shopAddress = shopAddress;
			msg.what = HANDLER_SEARCH_SHOP;
			handler.sendMessageDelayed(msg, 2 * 1000);
			Log.d("ShopNavigationActivity", "==send msg HANDLER_SEARCH_SHOP");
		}
	}

}
