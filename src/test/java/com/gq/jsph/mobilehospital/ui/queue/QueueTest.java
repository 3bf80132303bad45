/*
 * Logs in as a card holder, opens the queue screen and reads the columns of its only row. It then
 * has the server call the next patient, pulls the list down to make it reload, and opens the help
 * screen from its link. column inflates row 0 afresh on every call, so the polling wait sees the
 * reloaded data.
 */
package com.gq.jsph.mobilehospital.ui.queue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.LiveServer;
import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.common.UseHelpTipActivity;
import com.gq.jsph.mobilehospital.ui.records.OutpatientRecordTest;

import hospital.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QueueTest {

    /**
     * Child 1 of the row is the card's own number, and child 2 is the number being called with how
     * many people are ahead.
     */
    private static String column(QueueActivity queue, int index) {
        LinearLayout row = (LinearLayout) queue.adapter.getView(0, null, null);
        return ((TextView) row.getChildAt(index)).getText().toString();
    }

    private static void pullDown(View view) {
        long time = SystemClock.uptimeMillis();
        // One press at y 10, moves to 60, 100 and 900, then release at 900: an 890-pixel downward
        // drag at x 100.
        int[] ys = {10, 60, 100, 900, 900};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share the same timestamps, so only the y positions make up the drag.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100, ys[i], 0));
        }
    }

    @Test
    public void showsTheCardsPlaceAndRefreshesOnPull() throws Exception {
        HospitalServer server = LiveServer.start();
        OutpatientRecordTest.logIn("lisi", "654321");
        QueueActivity queue = Robolectric.buildActivity(QueueActivity.class).setup().get();
        LiveServer.waitFor(() -> queue.adapter.getCount() == 1);
        assertEquals("我的号：12", column(queue, 1));
        assertEquals("正在叫9号，前面还有2人", column(queue, 2));

        // Calling the next patient in 内科 moves the call from 9 to 10, so one fewer person is ahead
        // of number 12.
        server.records().callNext("内科");
        pullDown(queue.queueListView);
        LiveServer.waitFor(() -> "正在叫10号，前面还有1人".equals(column(queue, 2)));

        // The help link opens the tip screen, which shows the queue help string.
        queue.findViewById(R.id.queue_use_help_text).performClick();
        UseHelpTipActivity help = Robolectric.buildActivity(UseHelpTipActivity.class,
                shadowOf(queue).getNextStartedActivity()).setup().get();
        assertEquals(help.getString(R.string.queue_use_help_detail),
                ((TextView) help.findViewById(R.id.use_tip_detail)).getText().toString());
    }
}
