/*
 * Robolectric tests of the More section: each row opens its screen or a share chooser, the update
 * check says when no newer version exists, a newer version's dialog downloads and installs the
 * package, the common questions load from an XML resource, and feedback checks both fields before
 * being sent to the server. The server handle is kept so tests can change the served versions and
 * read stored feedback and request counts.
 */
package com.gq.jsph.mobilehospital.ui.more;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.LiveServer;
import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.QuestionItem;
import com.gq.jsph.mobilehospital.service.UpdateService;

import hospital.HospitalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    private HospitalServer server;

    @Before
    public void setUp() throws Exception {
        server = LiveServer.start();
    }

    /** Runs the update service with the intent that a screen started it with. */
    private static void runUpdateService(Intent intent) {
        // Robolectric records started services without running them, so the test creates the
        // service and delivers the command itself with start id 1.
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void moreRowsOpenTheirScreens() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // Rows and screens are paired by index, and each click is checked against the next started
        // activity.
        int[] rows = {R.id.layout_about_law, R.id.layout_about_us, R.id.layout_normal_question, R.id.layout_problem};
        Class<?>[] screens = {LegalNoticeActivity.class, AboutUsActivity.class, NormalQuestionActivity.class,
                FeedbackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            more.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        }
        // Sharing wraps an ACTION_SEND intent inside a chooser.
        more.findViewById(R.id.layout_share_soft).performClick();
        Intent chooser = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void softUpdateWithNoNewerVersionSaysSo() throws Exception {
        // versionCode 1 is not newer than the installed app, so the check only shows a toast.
        server.list("versions").getJSONObject(0).put("versionCode", 1);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.layout_soft_update).performClick();
        runUpdateService(shadowOf(more).getNextStartedService());
        LiveServer.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newerVersionShowsTheDialogAndItsButtonDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the check directly with the START action and isSilent true; the newer version
        // still produces a dialog.
        runUpdateService(new Intent(app, UpdateService.class).setAction("UpdateService.START").putExtra("isSilent", true));
        LiveServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("2.0", ((TextView) dialog.findViewById(R.id.tv_version_num)).getText().toString());
        dialog.findViewById(R.id.bt_update_do).performClick();
        // The download runs after the button, then an install screen is started from the
        // application context.
        LiveServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The package file is not empty and was requested exactly once.
        assertTrue(apk.length() > 0);
        assertEquals(1, server.count("/files/app.apk"));
    }

    @Test
    public void questionsComeFromTheXml() {
        NormalQuestionActivity questions = Robolectric.buildActivity(NormalQuestionActivity.class).setup().get();
        ListView list = questions.findViewById(R.id.normal_question_list);
        // The question list holds the three entries from the XML.
        assertEquals(3, list.getAdapter().getCount());
        QuestionItem first = (QuestionItem) list.getAdapter().getItem(0);
        assertEquals("如何预约挂号？", first.getTitle());
        assertTrue(first.getAnswer().startsWith("登录并绑定诊疗卡后"));
    }

    @Test
    public void feedbackChecksBothFieldsThenIsStored() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty question is rejected first; the contact is checked only after a question is
        // entered.
        feedback.findViewById(R.id.commit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.user_question)).setText("挂号时段太少");
        feedback.findViewById(R.id.commit).performClick();
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.user_info)).setText("13900000000");
        feedback.findViewById(R.id.commit).performClick();
        // Waits for the screen to finish after a valid submit, then reads the first stored
        // feedback entry.
        LiveServer.waitFor(feedback::isFinishing);
        assertEquals("挂号时段太少", server.list("feedback").getJSONObject(0).getString("question"));
        assertEquals("13900000000", server.list("feedback").getJSONObject(0).getString("contact"));
    }
}
