/*
 * Tests the hospital map screens against a live server, with the platform geocoder replaced by a
 * shadow that knows a single address. setUp starts the server and clears recorded toasts before
 * each test, so toast counts start at zero. The shop test goes from the type popup to the shop
 * list and then to the shop map, where the geocoded marker stays and each new route replaces the
 * last. Another test checks that an address the geocoder does not know yields a toast and no
 * overlays. The last feeds GPS fixes through the location manager's shadow and checks routes from
 * the fix to the hospital.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.gq.jsph.mobilehospital.LiveServer;
import com.gq.jsph.mobilehospital.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering the shadow here applies it to every test in the class, so no real geocoding runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapNavigationTest.AddressBook.class)
public class MapNavigationTest {

    /** The geocoder knows one address, in the city the shop map names. */
    @Implements(Geocoder.class)
    public static class AddressBook {
        /**
         * Only the listener form of getFromLocationName is replaced, and its result goes to the
         * listener at once. Any name other than the exact shop address yields an empty list.
         */
        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            Address address = new Address(Locale.CHINA);
            address.setLatitude(32.0507);
            address.setLongitude(118.7836);
            listener.onGeocode(name.equals("南京市中山路321号") ? Collections.singletonList(address)
                    : Collections.<Address>emptyList());
        }
    }

    /**
     * Every route checked here begins or ends at these coordinates.
     */
    private static final LatLng HOSPITAL = new LatLng(32.054227, 118.774746);

    @Before
    public void setUp() throws Exception {
        LiveServer.start();
        // Clearing recorded toasts makes the toast count of 2 and the null latest toast later in
        // this class depend only on the current test.
        ShadowToast.reset();
    }

    private static BaiduMap map(android.app.Activity activity) {
        return ((MapView) activity.findViewById(R.id.bmapsView)).getMap();
    }

    /**
     * A tolerance of 1e-9 degrees allows only floating-point noise, so coordinates must be passed
     * through unchanged.
     */
    private static void assertAt(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 1e-9);
        assertEquals(expected.longitude, actual.longitude, 1e-9);
    }

    /**
     * Only the polyline's first and last points are checked, so any path between the two ends
     * passes.
     */
    private static void assertRoute(LatLng from, LatLng to, Object overlay) {
        List<LatLng> points = ((PolylineOptions) overlay).points;
        assertAt(from, points.get(0));
        assertAt(to, points.get(points.size() - 1));
    }

    /**
     * The fix carries the current wall-clock time and elapsed-realtime stamp, which the location
     * shadow passes on to listeners. Idling the main looper then delivers it before the caller
     * goes on.
     */
    private static void locate(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shopTypeShopAndItsMapWithARoute() throws Exception {
        HospitalNavigationActivity navigation = Robolectric.buildActivity(HospitalNavigationActivity.class).setup().get();
        // The shop button is used only after the two shop types have loaded into the menu adapter.
        LiveServer.waitFor(() -> navigation.menuAdapter.getCount() == 2);
        navigation.findViewById(R.id.shop).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView menu = (ListView) popup.getContentView().findViewById(R.id.list_view);
        assertEquals("餐饮", ((TextView) menu.getAdapter().getView(0, null, menu)).getText().toString());
        menu.performItemClick(null, 0, 0);

        Intent typeIntent = shadowOf(navigation).getNextStartedActivity();
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, typeIntent).setup().get();
        assertEquals("餐饮", ((TextView) list.findViewById(R.id.title)).getText().toString());
        LiveServer.waitFor(() -> list.adapter.getCount() == 2);
        ListView shops = (ListView) list.findViewById(R.id.list_view);
        // Clicking the first of the two shops starts the shop map with that shop's address in the
        // intent.
        shops.performItemClick(null, 0, 0);

        Intent shopIntent = shadowOf(list).getNextStartedActivity();
        ShopNavigationActivity shopMap = Robolectric.buildActivity(ShopNavigationActivity.class, shopIntent).setup().get();
        // Two seconds of looper time let the geocode result arrive and the marker be placed at the
        // address the shadow returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LatLng shop = ((MarkerOptions) map(shopMap).getOverlays().get(0)).position;
        assertAt(new LatLng(32.0507, 118.7836), shop);
        // Bus then walk: the walk route replaces the bus route, and the marker stays first among
        // the overlays.
        shopMap.findViewById(R.id.bus).performClick();
        shopMap.findViewById(R.id.walk).performClick();
        // The latest route replaces the earlier one; the shop's marker stays.
        assertEquals(2, map(shopMap).getOverlays().size());
        assertTrue(map(shopMap).getOverlays().get(0) instanceof MarkerOptions);
        assertRoute(HOSPITAL, shop, map(shopMap).getOverlays().get(1));
    }

    @Test
    public void aShopAddressNotFoundIsToldAndPlansNoRoute() {
        // 无名路1号 is not the one address the shadow knows, so the geocoder returns an empty list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopNavigationActivity.class)
                .putExtra("shop_address", "无名路1号");
        ShopNavigationActivity shopMap = Robolectric.buildActivity(ShopNavigationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("无法获取位置", ShadowToast.getTextOfLatestToast());
        // Asking for a driving route with no shop position shows the same toast again, making two
        // in all, and adds no overlay.
        shopMap.findViewById(R.id.drive).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("无法获取位置", ShadowToast.getTextOfLatestToast());
        assertTrue(map(shopMap).getOverlays().isEmpty());
    }

    @Test
    public void mapRoutesGoFromTheFixToTheHospital() {
        MapActivity mapActivity = Robolectric.buildActivity(MapActivity.class).setup().get();
        BaiduMap map = map(mapActivity);
        // Before any fix, a route request does nothing at all: no overlay and no toast.
        mapActivity.findViewById(R.id.drive).performClick();
        assertTrue(map.getOverlays().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());

        locate(32.0601, 118.7962);
        LatLng fix = new LatLng(32.0601, 118.7962);
        assertAt(fix, map.getLocationData());
        int[] buttons = { R.id.drive, R.id.walk, R.id.bus };
        // All three route kinds leave exactly one overlay, so each route replaces the previous one
        // and none is added beside it.
        for (int button : buttons) {
            mapActivity.findViewById(button).performClick();
            assertEquals(1, map.getOverlays().size());
            assertRoute(fix, HOSPITAL, map.getOverlays().get(0));
        }
        // At the hospital, the next fix after the scan span, there is no route: the message, and the old line goes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        locate(HOSPITAL.latitude, HOSPITAL.longitude);
        mapActivity.findViewById(R.id.walk).performClick();
        assertEquals("抱歉，未找到路线", ShadowToast.getTextOfLatestToast());
        assertTrue(map.getOverlays().isEmpty());
    }
}
