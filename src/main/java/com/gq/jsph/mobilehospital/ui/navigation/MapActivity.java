/*
 * Map screen that plans a route from the device's current position to a fixed hospital point.
 * onCreate centers the map on that point, turns on the my-location layer, registers a route search
 * and starts a Baidu LocationClient whose fixes go to a LocationListener built with this activity.
 * The drive, walk and bus tiles call planRoute with 1, 2 or 3; it reads the location data held by
 * the map and starts the matching search, whose result arrives at a RoutePlanListener. MapView and
 * the location client follow the activity lifecycle through onResume, onPause and onDestroy.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.gq.jsph.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 医院地图导航界面
 * 
 */
public class MapActivity extends Activity implements OnClickListener {

    private MapView mapView = null; // 地图视图

    /**
     * Package-private, as is routeListener, so code in this package can reach it through the
     * activity.
     */
    BaiduMap baiduMap; // 百度地图

    private RoutePlanSearch routeSearch;

    public LocationClient locationClient = null;

    private LinearLayout driveLayout; // 驾车

    private LinearLayout walkLayout; // 步行

    private LinearLayout busLayout; // 公交

    private FrameLayout settingLayout; // 设置按钮

    private Button backButton; // 返回按钮

    private TextView titleView;

    /**
     * End point of every planned route and the map's starting center.
     */
    private LatLng hospitalLocation = new LatLng(32.054227, 118.774746);

    private Double longitude = 0.0;

    private Double latitude = 0.0;

    private Handler handler = new NavigationHandler(this);

    public BDLocationListener locationListener = new LocationListener(this);

    OnGetRoutePlanResultListener routeListener = new RoutePlanListener(this);

    /**
     * Does nothing until the map holds location data. A latitude or longitude below 1, such as
     * 0.0, is then rejected with a toast. Type 1 plans a driving route, 2 a walking route, and any
     * other value, including 3 from the bus tile, a transit route within the city named by
     * nanjing_text. The result comes back through routeListener, not as a return value.
     */
    private void planRoute(int type) {
        Log.i("MapActivity", "type = " + type);
        if (baiduMap.getLocationData() == null) {
            return;
        }
        latitude = baiduMap.getLocationData().latitude;
        longitude = baiduMap.getLocationData().longitude;
        if (latitude < 1 || longitude < 1) {
            Toast.makeText(this, R.string.shop_lat_lon_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        PlanNode startNode = PlanNode.withLocation(new LatLng(latitude, longitude));
        PlanNode endNode = PlanNode.withLocation(hospitalLocation);
        if (type == 1) {
            routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
        } else if (type == 2) {
            routeSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
        } else {
            routeSearch.transitSearch(new TransitRoutePlanOption().city(getResources().getString(R.string.nanjing_text)).from(startNode).to(endNode));
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MapActivity.class);
        context.startActivity(starter);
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
            default: break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_map_navigation);
        mapView = (MapView) findViewById(R.id.bmapsView);

        baiduMap = mapView.getMap();
        // 设置地图显示模式为普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);// 设置定位状态
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(hospitalLocation, 15.0F));

        // The result listener is set before any tile can call planRoute, so a search never runs
        // without it.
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

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.hospital_map_nav));

        // 初始化定位LocationClient服务
        locationClient = new LocationClient(getApplicationContext());
        // 注册监听函数
        locationClient.registerLocationListener(locationListener);
        // GPS is allowed, fixes come in the bd09ll coordinate type, and 5000 sets the span between
        // repeated fixes.
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);
        locationOption.setCoorType("bd09ll");
        locationOption.setScanSpan(5000);
        locationClient.setLocOption(locationOption);
        locationClient.start();

        // A direct request on top of start asks for a first fix without waiting for the scan span;
        // if the client does not report itself started, only a debug line is logged.
        if (locationClient != null && locationClient.isStarted()) {
            Log.i("MapActivity", "start requestLocation");
            locationClient.requestLocation();
        } else {
            Log.d("MapActivity", "locClient is null or not started");
        }
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped first, while the map it feeds is still alive.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
        // Releases the route search created in onCreate and the map view; neither must be used
        // after this.
        routeSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mapView.onPause();
        // The MapView is paused before the superclass call, matching the order used in onResume.
        super.onPause();
        MobclickAgent.onPause(this); // 友盟统计
    }

    @Override
    protected void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mapView.onResume();
        super.onResume();
        MobclickAgent.onResume(this); // 友盟统计
    }

}
