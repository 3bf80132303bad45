/*
 * Tests the outpatient visit records, which need the card's password, and also provides login and
 * navigation helpers that the other test classes call. setUp starts the server, clears toasts and
 * logs in as lisi before each test. open goes through the user center and returns the activity
 * controller, so a test can pause and resume the records screen. The cancel test follows the
 * result route: the records screen starts the detail screen for a result, the detail screen
 * cancels and returns RESULT_OK, and the result is fed back before the records screen resumes and
 * lists again.
 */
package com.gq.jsph.mobilehospital.ui.records;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.LiveServer;
import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.record.VisitInfo;
import com.gq.jsph.mobilehospital.ui.user.UserCenterActivity;
import com.gq.jsph.mobilehospital.ui.user.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OutpatientRecordTest {

    /** Logs in through the login screen. */
    public static void logIn(String name, String password) throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_in).performClick();
        LiveServer.waitFor(login::isFinishing);
    }

    /**
     * The dialog must already be showing; the password is typed and then confirmed.
     */
    private static void enter(PasswordDialog dialog, String password) {
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.findViewById(R.id.yes).performClick();
    }

    /** Opens the screen a row of the user center starts. */
    public static Intent fromCenter(int row) {
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(row).performClick();
        return shadowOf(center).getNextStartedActivity();
    }

    /** Opens the visit records from the user center and enters the card's password. */
    public static ActivityController<OutpatientRecordActivity> open(String password) {
        ActivityController<OutpatientRecordActivity> records = Robolectric.buildActivity(OutpatientRecordActivity.class,
                fromCenter(R.id.layout_out_patient_records)).setup();
        assertEquals("门诊记录", ((TextView) records.get().findViewById(R.id.title)).getText().toString());
        enter(records.get().passwordDialog, password);
        return records;
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.list_view);
    }

    @Before
    public void setUp() throws Exception {
        LiveServer.start();
        ShadowToast.reset();
        // Each test starts logged in as lisi, whose card password is 5678.
        logIn("lisi", "654321");
    }

    @Test
    public void listsTheCardsVisitsWithTheRightPasswordOnly() throws Exception {
        // A wrong password shows the card toast and leaves the list empty.
        OutpatientRecordActivity wrong = open("1111").get();
        LiveServer.waitFor(() -> "诊疗卡密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list(wrong).getAdapter().getCount());

        ListView list = list(open("5678").get());
        // The right password lists the card's two visits, the first in 内科.
        LiveServer.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("内科", ((VisitInfo) list.getAdapter().getItem(0)).getDeptName());
    }

    @Test
    public void cancelsABookedVisitAndListsAgain() throws Exception {
        ActivityController<OutpatientRecordActivity> records = open("5678");
        ListView list = list(records.get());
        LiveServer.waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        // The row click starts the detail screen for a result, and pausing the records screen
        // first follows the order of a real screen change.
        ShadowActivity.IntentForResult started = shadowOf(records.get()).getNextStartedActivityForResult();
        records.pause();
        OutpatientDetailActivity detail = Robolectric.buildActivity(OutpatientDetailActivity.class, started.intent).setup().get();
        assertEquals("王明", ((TextView) detail.findViewById(R.id.tv_order_name)).getText().toString());
        assertEquals("2027-03-02 下午", ((TextView) detail.findViewById(R.id.visit_time)).getText().toString());

        detail.findViewById(R.id.cancle_visit).performClick();
        // Cancelling asks for the card password again before the request is sent.
        enter(detail.passwordDialog, "5678");
        LiveServer.waitFor(() -> "预约已取消".equals(ShadowToast.getTextOfLatestToast()));
        // After the server confirms the cancel, the detail screen sets RESULT_OK for the records
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // The result must be delivered before resuming, and the records screen then lists again
        // and shows the visit as cancelled.
        shadowOf(records.get()).receiveResult(started.intent, Activity.RESULT_OK, null);
        records.resume();
        LiveServer.waitFor(() -> "cancelled".equals(((VisitInfo) list.getAdapter().getItem(0)).getStatus()));
    }
}
