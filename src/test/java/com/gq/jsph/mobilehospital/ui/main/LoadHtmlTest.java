/*
 * Robolectric tests of LoadHtmlActivity: the left button and the back key step back through the
 * web view's history until the home address, where they finish the activity, and geolocation
 * prompts are granted silently only for the home page's origin while any other origin gets a
 * dialog. web returns the shadow of the page's web view, through which history, loaded address and
 * chrome client are read.
 */
package com.gq.jsph.mobilehospital.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.widget.MyWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadHtmlTest {

    /**
     * The address the activity loads first, against which back decides whether to step back or
     * leave.
     */
    private static final String HOME = "https://www.tijianzhuanjia.com/wx/index.html?sid=00-7#/main/";

    private static LoadHtmlActivity open() {
        return Robolectric.buildActivity(LoadHtmlActivity.class).setup().get();
    }

    private static ShadowWebView web(LoadHtmlActivity activity) {
        return shadowOf((MyWebView) activity.findViewById(R.id.wv_loadhtml_main));
    }

    @Test
    public void backLeavesOnlyFromTheHomeAddress() {
        LoadHtmlActivity home = open();
        assertEquals(HOME, web(home).getLastLoadedUrl());
        // On the home address the left button finishes at once.
        home.findViewById(R.id.btn_lefttj).performClick();
        assertTrue(home.isFinishing());

        LoadHtmlActivity page = open();
        MyWebView view = page.findViewById(R.id.wv_loadhtml_main);
        // History is pushed by hand so goBack has entries to walk: home, a, then b.
        web(page).pushEntryToHistory(HOME);
        for (String url : new String[] {"https://www.tijianzhuanjia.com/wx/a.html", "https://www.tijianzhuanjia.com/wx/b.html"}) {
            view.loadUrl(url);
            web(page).pushEntryToHistory(url);
        }
        // From page b the left button steps back instead of finishing, which counts one goBack.
        page.findViewById(R.id.btn_lefttj).performClick();
        assertFalse(page.isFinishing());
        assertEquals(1, web(page).getGoBackInvocations());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The back key is consumed and steps back again, reaching the home address after two
        // goBack calls.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(2, web(page).getGoBackInvocations());
        assertEquals(HOME, view.getUrl());
        // Now on the home address, back finishes the activity.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void onlyTheHomeOriginGetsLocationWithoutAsking() {
        WebChromeClient client = web(open()).getWebChromeClient();
        List<String> answers = new ArrayList<String>();
        // Records each answer as origin=allow so the order and value of answers can be checked.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(origin + "=" + allow);

        client.onGeolocationPermissionsShowPrompt("https://www.tijianzhuanjia.com", callback);
        // The home origin is answered true at once and no dialog appears.
        assertEquals("[https://www.tijianzhuanjia.com=true]", answers.toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        client.onGeolocationPermissionsShowPrompt("https://other.example", callback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button answers false for the other origin; idle runs the click's posted
        // work.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://other.example=false", answers.get(1));
    }
}
