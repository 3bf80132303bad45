/*
 * Robolectric tests of the script interfaces that MainActivity registers on its web view: console
 * logging, storing the chat user and token with the chat calls, starting an installed map app, the
 * upgrade dialog and download, and opening navigation or the local page. script builds the
 * activity on its first call in a test and then fetches the named interface from the web view's
 * shadow. logged searches captured logs by tag for an exact message, which is how calls with no
 * other visible effect are checked.
 */
package com.gq.jsph.mobilehospital.ui.main;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.WindowManager;

import com.gq.jsph.mobilehospital.LiveServer;
import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.base.AppConstants;
import com.gq.jsph.mobilehospital.js.Console;
import com.gq.jsph.mobilehospital.js.Consultion;
import com.gq.jsph.mobilehospital.js.MapCall;
import com.gq.jsph.mobilehospital.js.UpgradeAPK;
import com.gq.jsph.mobilehospital.js.Util;
import com.gq.jsph.mobilehospital.ui.navigation.HospitalNavigationActivity;
import com.gq.jsph.mobilehospital.upgrade.UpgradeService;
import com.gq.jsph.mobilehospital.widget.MyWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    private ShadowWebView web() {
        return shadowOf((MyWebView) main.findViewById(R.id.web_view));
    }

    private Object script(String name) {
        // The activity is built once per test and reused, so main is set before any assertion uses
        // it.
        main = main != null ? main : Robolectric.buildActivity(MainActivity.class).setup().get();
        return web().getJavascriptInterface(name);
    }

    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loadsTheHomeAddressAndConsoleLogs() {
        ((Console) script("Console")).log("页面已加载");
        // The web view loads AppConstants.HOME_URL on start.
        assertEquals(AppConstants.HOME_URL, web().getLastLoadedUrl());
        assertTrue(logged("Console", "页面已加载"));
    }

    @Test
    public void consultionStoresAndConnects() {
        Consultion consultion = (Consultion) script("Consultion");
        consultion.setUserName("zhangsan");
        consultion.connectRongIm("web-token");
        consultion.startPrivateChat("doctor01", "咨询");
        consultion.logout();
        // The user name and token land in two separate preference files, LoginData and
        // RongLoginData.
        assertEquals("zhangsan", main.getSharedPreferences("LoginData", Context.MODE_PRIVATE).getString("userName", ""));
        assertEquals("web-token", main.getSharedPreferences("RongLoginData", Context.MODE_PRIVATE).getString("loginToken", ""));
        assertTrue(logged("Success", "Success userID:web-token"));
        assertTrue(logged("RongIM", "private chat with doctor01 (咨询) as web-token"));
        assertTrue(logged("RongIM", "logged out web-token"));
    }

    @Test
    public void mapCallStartsTheInstalledMapApp() {
        MapCall map = (MapCall) script("MapCall");
        // With no map app installed the call returns 0 and starts nothing.
        assertEquals(0, map.call());
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(main.getPackageManager()).installPackage(gaode);
        // Once the map package is installed the call returns 1 and starts an intent aimed at that
        // package, with the fixed longitude in its dlon parameter.
        assertEquals(1, map.call());
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertEquals("118.766485", route.getData().getQueryParameter("dlon"));
    }

    @Test
    public void upgradeShowsItsDialogAndDownloads() throws Exception {
        // The download step needs the server to fetch the package from.
        LiveServer.start();
        UpgradeAPK upgrade = (UpgradeAPK) script("UpgradeAPK");
        JSONObject info = new JSONObject(upgrade.getJsonInfo());
        // The page reads the current version 1.0 and apkType 1 from this JSON.
        assertEquals("1.0 1", info.getString("currentVersion") + " " + info.getString("apkType"));
        // versionIndex 1 is not newer than the current version, so no dialog appears.
        upgrade.upgradeMethod("{\"versionIndex\":\"1\",\"isUpdateNeeded\":\"0\",\"version\":\"1.0\"}");
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // versionIndex 2 is newer, and versionType 2 makes the dialog show its forced notice.
        String newer = new JSONObject().put("versionIndex", "2").put("isUpdateNeeded", "0").put("version", "2.0")
                .put("strUpdateDescription", "修复已知问题").put("versionType", "2")
                .put("versionUrl", "http://app.hospital.example/files/app.apk").toString();
        // The page calls in on the web view's own thread, and the dialog belongs to the activity.
        Thread bridge = new Thread(() -> upgrade.upgradeMethod(newer));
        bridge.start();
        // Joining first makes sure the call has posted its work before the main looper is idled to
        // show the dialog.
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.findViewById(R.id.tv_force_info).isShown());
        // The dialog uses a plain application window, tied to the activity.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, dialog.getWindow().getAttributes().type);
        dialog.findViewById(R.id.bt_update_do).performClick();
        // Choosing to update finishes the activity and starts UpgradeService.
        assertTrue(main.isFinishing());
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), download.getComponent().getClassName());
        // The test runs the download service itself with the intent that was started.
        Robolectric.buildService(UpgradeService.class, download).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        // Waits until the install screen is started from the application context after the
        // download.
        LiveServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The install intent points at the downloaded file named by AppConstants.APK_FILE_NAME.
        assertTrue(install.getData().getPath().endsWith(AppConstants.APK_FILE_NAME));
    }

    @Test
    public void utilOpensNavigationAndTheLocalPage() {
        Util util = (Util) script("Util");
        // inNavigation opens the hospital navigation screen, and loadHtml opens LoadHtmlActivity.
        util.inNavigation();
        assertEquals(HospitalNavigationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        util.loadHtml();
        assertEquals(LoadHtmlActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
