/*
 * Opens route planning in Baidu Map or Amap. It builds each app's URI scheme with query parameters
 * and sends an ACTION_VIEW intent limited to that app's package. isInstalled lets callers check
 * for the app first.
 */
package com.gq.jsph.mobilehospital.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 调起手机上已安装的地图应用进行路线导航
 */
public class AmapUtil {

	/** 该包名的应用是否已安装 */
	public boolean isInstalled(String packageName, Context context) {
		try {
			// getPackageInfo throws NameNotFoundException when no package has that name, and the
			// catch turns that into false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 打开百度地图的路线规划 */
	public void goToBaiduNaviActivity(Context context, String origin, String destination, String mode, String region,
			String originRegion, String destinationRegion, String coordType, String zoom, String src) {
		Uri uri = Uri.parse("baidumap://map/direction").buildUpon().appendQueryParameter("origin", origin)
				.appendQueryParameter("destination", destination).appendQueryParameter("mode", mode)
				.appendQueryParameter("region", region).appendQueryParameter("origin_region", originRegion)
				.appendQueryParameter("destination_region", destinationRegion)
				.appendQueryParameter("coord_type", coordType).appendQueryParameter("zoom", zoom)
				.appendQueryParameter("src", src).build();
		start(context, uri, "com.baidu.BaiduMap");
	}

	/** 打开高德地图的路线规划 */
	public void goToGaodeNaviActivity(Context context, String sourceApplication, String slat, String slon,
			String sname, String dlat, String dlon, String dname, String dev, String t, String m, String style) {
		Uri uri = Uri.parse("amapuri://route/plan/").buildUpon().appendQueryParameter("sourceApplication", sourceApplication)
				.appendQueryParameter("slat", slat).appendQueryParameter("slon", slon).appendQueryParameter("sname", sname)
				.appendQueryParameter("dlat", dlat).appendQueryParameter("dlon", dlon).appendQueryParameter("dname", dname)
				.appendQueryParameter("dev", dev).appendQueryParameter("t", t).appendQueryParameter("m", m)
				.appendQueryParameter("style", style).build();
		start(context, uri, "com.autonavi.minimap");
	}

	private static void start(Context context, Uri uri, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// With the package set, only that app can handle the intent. If the app is not installed,
		// startActivity throws ActivityNotFoundException, which is why callers check isInstalled
		// first.
		intent.setPackage(packageName);
		context.startActivity(intent);
	}
}
