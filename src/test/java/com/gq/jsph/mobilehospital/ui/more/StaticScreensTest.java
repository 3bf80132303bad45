/*
 * Robolectric tests of screens with fixed content: the help tip shows one text per module number
 * and an empty text otherwise, and the about, legal and online pages show their titles and close
 * on their back button. helpTip goes through UseHelpTipActivity.start so the tip screen receives
 * the same intent a real caller would give it.
 */
package com.gq.jsph.mobilehospital.ui.more;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.common.UseHelpTipActivity;
import com.gq.jsph.mobilehospital.ui.online.OnlineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

    private static String shownText(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the help tip the way UseHelpTipActivity.start does and returns its text. */
    private static UseHelpTipActivity helpTip(int module) {
        // OnlineActivity only serves as the context that starts the tip.
        Activity from = Robolectric.buildActivity(OnlineActivity.class).setup().get();
        UseHelpTipActivity.start(from, module);
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(UseHelpTipActivity.class, started).setup().get();
    }

    @Test
    public void helpTipShowsEachModulesTextAndNoneForAnUnknownOne() {
        int[] texts = {R.string.order_use_help_detail, R.string.queue_use_help_detail, R.string.record_use_help_detail,
                R.string.payment_use_help_detail, R.string.patient_use_help_detail};
        // Modules 1 to 5 map to texts[module - 1], so module 3 shows record_use_help_detail.
        for (int module = 1; module <= 5; module++) {
            UseHelpTipActivity tip = helpTip(module);
            assertEquals(tip.getString(texts[module - 1]), shownText(tip, R.id.use_tip_detail));
        }
        UseHelpTipActivity unknown = helpTip(6);
        // An unknown module, 6, leaves the tip text empty while the close button still works.
        assertEquals("", shownText(unknown, R.id.use_tip_detail));
        unknown.findViewById(R.id.use_tip_btn).performClick();
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void staticPagesShowTheirTitlesAndCloseOnBack() {
        Class<?>[] pages = {AboutUsActivity.class, LegalNoticeActivity.class, OnlineActivity.class};
        String[] titles = {"关于我们", "法律声明", "在线咨询"};
        for (int i = 0; i < pages.length; i++) {
            // asSubclass gives buildActivity the Activity type it needs from the Class array.
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class)).setup().get();
            assertEquals(titles[i], shownText(page, R.id.title));
            page.findViewById(R.id.back).performClick();
            assertTrue(page.isFinishing());
        }
    }
}
