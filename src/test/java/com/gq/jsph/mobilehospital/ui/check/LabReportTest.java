/*
 * Tests the lab report list against the replacement server after logging in through the
 * OutpatientRecordTest helpers. The first test searches with the default range, moves the start
 * date two months back through CalendarTest.pick, searches again and finds one more report, then
 * opens the first report's detail. The second test shows that an empty start date or a start later
 * than the end is refused with a toast and sends no request.
 */
package com.gq.jsph.mobilehospital.ui.check;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.LiveServer;
import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.calendar.CalendarTest;
import com.gq.jsph.mobilehospital.ui.records.OutpatientRecordTest;

import hospital.HospitalServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LabReportTest {

    private HospitalServer server;
    private LabQureyListActivity lab;

    @Before
    public void setUp() throws Exception {
        server = LiveServer.start();
        // Clears toasts left by earlier tests so the latest toast belongs to this test.
        ShadowToast.reset();
        OutpatientRecordTest.logIn("zhangsan", "123456");
        lab = Robolectric.buildActivity(LabQureyListActivity.class,
                OutpatientRecordTest.fromCenter(R.id.layout_image_check_records)).setup().get();
    }

    private TextView textView(int id) {
        return (TextView) lab.findViewById(id);
    }

    @Test
    public void queriesReportsOverAPickedRangeAndOpensOne() throws Exception {
        assertEquals("检验报告", textView(R.id.title).getText().toString());
        ListView list = (ListView) lab.findViewById(R.id.list_view);
        lab.findViewById(R.id.search).performClick();
        // Replies arrive asynchronously, so the main looper is idled until the adapter holds both
        // rows.
        LiveServer.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("S1001", ((JSONObject) list.getAdapter().getItem(0)).getString("sampleId"));

        lab.findViewById(R.id.layout_start_time).performClick();
        ShadowActivity.IntentForResult started = shadowOf(lab).getNextStartedActivityForResult();
        // The start date field opens the calendar with request code 1001; receiveResult below
        // matches the pending request by this intent.
        assertEquals(1001, started.requestCode);
        Intent picked = CalendarTest.pick(started.intent, 2, 1);
        // Delivers the calendar's result as if that screen had returned to the list.
        shadowOf(lab).receiveResult(started.intent, Activity.RESULT_OK, picked);
        assertEquals(picked.getStringExtra("date"), textView(R.id.tv_startTime).getText().toString());
        lab.findViewById(R.id.search).performClick();
        // The earlier start date brings in one more report, three in all.
        LiveServer.waitFor(() -> list.getAdapter().getCount() == 3);

        list.performItemClick(null, 0, 0);
        // The detail screen is built from the intent the row click started, so it receives that
        // report's extras.
        LabDetailActivity detail = Robolectric.buildActivity(LabDetailActivity.class,
                shadowOf(lab).getNextStartedActivity()).setup().get();
        // The report name appears once the detail reply has been shown, and it lists two items.
        LiveServer.waitFor(() -> "血常规".equals(detail.nameView.getText().toString()));
        assertEquals(2, ((ListView) detail.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void aMissingDateOrAReversedRangeIsRefused() {
        String start = textView(R.id.tv_startTime).getText().toString();
        String end = textView(R.id.tv_endTime).getText().toString();
        textView(R.id.tv_startTime).setText("");
        lab.findViewById(R.id.search).performClick();
        assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast());

        // Putting the default end date into the start field and the start date into the end field
        // gives a reversed range.
        textView(R.id.tv_startTime).setText(end);
        textView(R.id.tv_endTime).setText(start);
        lab.findViewById(R.id.search).performClick();
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the server.
        assertEquals(0, server.count("/lab/reportList.do"));
    }
}
