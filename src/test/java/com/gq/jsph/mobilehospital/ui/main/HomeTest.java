/*
 * Robolectric tests of the home screen: bundled pictures until the server's list arrives, then
 * cached pictures, the pager's automatic advance, the menu, confirmed exit, and an update record
 * that makes the next start show a forced update dialog. The server handle is kept so tests can
 * count requests for files and change the version list it serves. The update service is never
 * started by Robolectric itself, so the tests build and run it with the intent the screen started.
 */
package com.gq.jsph.mobilehospital.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.LiveServer;
import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.service.UpdateService;
import com.gq.jsph.mobilehospital.ui.navigation.HospitalNavigationActivity;

import hospital.HospitalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private HospitalServer server;

    @Before
    public void setUp() throws Exception {
        server = LiveServer.start();
    }

    @Test
    public void startShowsTheBundledThenTheServersPicturesAndTheMenu() throws Exception {
        // Only create runs here, so the state before start and resume can be checked.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        HomeActivity home = controller.get();
        // No cache yet: the three bundled pictures, until the server's list comes.
        assertEquals(3, home.pagerAdapter.getCount());
        // instantiateItem builds the view for page 0 so its title can be read.
        View first = (View) home.pagerAdapter.instantiateItem(home.viewPager, 0);
        assertEquals("医德医风", ((TextView) first.findViewById(R.id.title_text)).getText().toString());
        // The rest of the lifecycle runs here, after which the server's picture list replaces the
        // three bundled pages with two.
        controller.start().resume().visible();
        LiveServer.waitFor(() -> home.pagerAdapter.getCount() == 2);
        // The two pictures are requested twice in total across both files.
        assertEquals(2, server.count("/files/home1.png") + server.count("/files/home2.png"));
        // The picture list is written to the cache directory, which is what lets the second Home
        // start with two pages.
        assertTrue(new File(home.getCacheDir(), "homePicInfo.xml").length() > 0);
        // Home asks for a silent update check when it starts.
        assertTrue(shadowOf(home).getNextStartedService().getBooleanExtra("isSilent", false));

        // A second Home reads the cache and shows two pages without waiting for the server.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(2, again.pagerAdapter.getCount());
        // After four seconds the pager has moved on by itself from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, again.viewPager.getCurrentItem());

        GridView menu = again.findViewById(R.id.main_menu_grid);
        assertEquals(9, menu.getAdapter().getCount());
        // Menu position 0 opens the hospital navigation screen.
        menu.performItemClick(null, 0, 0);
        assertEquals(HospitalNavigationActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Back only asks for confirmation; the activity finishes after the positive button.
        again.onBackPressed();
        assertFalse(again.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aStoredForcedUpdateShowsTheForcedDialogOnTheNextStart() throws Exception {
        // Marks the first version entry with forceType 2, which the update check stores.
        server.list("versions").getJSONObject(0).put("forceType", "2");
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent check = shadowOf(first).getNextStartedService();
        assertEquals(UpdateService.class.getName(), check.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, check).create().startCommand(0, 1);
        LiveServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Clears the dialog from the check so the next lookup finds the one shown by the next
        // Home.
        ShadowAlertDialog.reset();

        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("2.0", ((TextView) forced.findViewById(R.id.tv_version_num)).getText().toString());
        assertTrue(forced.findViewById(R.id.tv_force_info).isShown());
        // While the forced dialog is up the menu adapter is never created.
        assertNull(next.menuAdapter);
        // Cancelling a forced update closes the screen.
        forced.findViewById(R.id.bt_update_cancel).performClick();
        assertTrue(next.isFinishing());

        // Once the check finds no newer version, the record goes and Home starts normally.
        server.list("versions").getJSONObject(0).put("versionCode", 1);
        HomeActivity updating = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_update_do).performClick();
        // Runs the check started by the update button; with versionCode 1 it finds no newer
        // version.
        Robolectric.buildService(UpdateService.class, shadowOf(updating).getNextStartedService()).create().startCommand(0, 1);
        LiveServer.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // A Home started after that builds its menu again.
        assertNotNull(Robolectric.buildActivity(HomeActivity.class).setup().get().menuAdapter);
    }
}
