/*
 * Checks application start-up against the replacement server. Start-up asks for the stored user's
 * chat account, requests a token only when none is stored, and then connects, which is detected
 * through a log line under the Success tag. Each test seeds the two preference files, reruns
 * ERPApp.onCreate and counts the requests made to each path. The last test checks the screen
 * figures the application exposes.
 */
package com.gq.jsph.mobilehospital.base;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.gq.jsph.mobilehospital.ERPApp;
import com.gq.jsph.mobilehospital.LiveServer;

import hospital.HospitalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static final String SEARCH = "/online/searchRongCloud.do";
    private static final String TOKEN = "/getRongCloudToken.do";

    private HospitalServer server;
    private ERPApp app;

    @Before
    public void setUp() throws Exception {
        server = LiveServer.start();
        app = (ERPApp) RuntimeEnvironment.getApplication();
    }

    /**
     * The values are written before onCreate so start-up reads them; commit is synchronous, so
     * they are in place when onCreate runs.
     */
    private void startWith(String userName, String storedToken) {
        app.getSharedPreferences("LoginData", Context.MODE_PRIVATE).edit().putString("userName", userName).commit();
        app.getSharedPreferences("RongLoginData", Context.MODE_PRIVATE).edit().putString("loginToken", storedToken).commit();
        app.onCreate();
    }

    /**
     * Looks for an exact message under the Success tag; the tests pass the token they expect, so a
     * connection with any other token does not count.
     */
    private static boolean connectedAs(String userId) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Success")) {
            if (item.msg.equals("Success userID:" + userId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void storedUserGetsTokenAndConnects() throws Exception {
        startWith("zhangsan", "");
        String token = server.accounts().chatToken("zhangsan");
        LiveServer.waitFor(() -> connectedAs(token));
        // The account lookup and the token request each happen exactly once.
        assertEquals(1, server.count(SEARCH));
        assertEquals(1, server.count(TOKEN));
    }

    @Test
    public void storedTokenConnectsWithoutAskingForOne() throws Exception {
        startWith("zhangsan", "kept-token");
        LiveServer.waitFor(() -> connectedAs("kept-token"));
        // A stored token is used as it is, so no token request is made.
        assertEquals(0, server.count(TOKEN));
    }

    @Test
    public void userWithoutChatAccountIsNotConnected() throws Exception {
        startWith("lisi", "");
        // For this user the server reports no chat account, so a toast is shown and no token is
        // requested.
        LiveServer.waitFor(() -> "不需要连接融云".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.count(TOKEN));
    }

    @Test
    public void noStoredUserSendsNothing() throws Exception {
        startWith("", "");
        // When no request is sent there is nothing to wait for, so a fixed pause gives any stray
        // request time to arrive before the count.
        Thread.sleep(300);
        assertEquals(0, server.count(SEARCH));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void screenFigures() {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, ERPApp.getScreenWidth());
        assertEquals(metrics.heightPixels, ERPApp.getScreenHeight());
        assertEquals(Configuration.SCREENLAYOUT_SIZE_XLARGE, ERPApp.getScreenType());
    }
}
