/*
 * Robolectric tests that drive the building plan through simulated taps and its search box, then
 * build the screens those actions start from the intents they leave behind. tap converts a point
 * given in the picture's own pixels to view coordinates with the image matrix, sends a press and
 * release there, and advances the main looper before reading the started intent. search builds a
 * fresh plan screen for each query and returns what its search button starts. row inflates a
 * detached adapter row to read one text view. Each test chains screens by handing a captured
 * intent to the next activity it builds.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuildingNavigationTest {

    /** Taps the plan at a point of the picture (in its pixels) and returns the screen it opens. */
    private static Intent tap(PlaneNavigationActivity plan, float x, float y) {
        // The point is in the drawable's pixels as loaded: (600, 200) here and (300, 100) on the
        // 320-pixel-wide sampled plan both land on 行政楼.
        ImageView image = (ImageView) plan.findViewById(R.id.plane_map);
        float[] point = { x, y };
        // mapPoints rewrites the array in place, turning drawable coordinates into the view
        // coordinates that touch events use.
        image.getImageMatrix().mapPoints(point);
        long time = SystemClock.uptimeMillis();
        // Both events share the same down time and the release comes 50 ms after it, so the view
        // sees one short press at a single spot.
        image.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        image.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        // Advancing the looper clock by 500 ms runs any work the touch posted, including delayed
        // work, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // This takes the intent off the shadow's queue and gives null when nothing was started,
        // which the tap outside every building relies on.
        return shadowOf(plan).getNextStartedActivity();
    }

    /**
     * A null convertView makes the adapter inflate a new row each call, and text is the id of the
     * TextView read inside that row.
     */
    private static String row(ListView list, int position, int text) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(text)).getText().toString();
    }

    /**
     * Each query gets its own plan screen, so an intent left by an earlier search cannot be
     * returned here.
     */
    private static Intent search(String text) {
        PlaneNavigationActivity plan = Robolectric.buildActivity(PlaneNavigationActivity.class).setup().get();
        ((EditText) plan.findViewById(R.id.search_input)).setText(text);
        plan.findViewById(R.id.search).performClick();
        return shadowOf(plan).getNextStartedActivity();
    }

    @Test
    public void tapsOpenTheBuildingUnderThemAndTheTwoPartOneHasTwoTabs() {
        // Three taps: one on 行政楼, one on a spot that belongs to no building and starts nothing,
        // and one on building 008.
        PlaneNavigationActivity plan = Robolectric.buildActivity(PlaneNavigationActivity.class).setup().get();
        assertEquals("行政楼", tap(plan, 600, 200).getStringExtra("building_name"));
        assertNull(tap(plan, 40, 440));
        Intent intent = tap(plan, 40, 360);
        assertEquals("008", intent.getStringExtra("building_id"));

        // Building 008 has two parts: the left tab shows the first part's floors, and each tab
        // click shows its own list and hides the other.
        BuildingIntroduceActivity building = Robolectric.buildActivity(BuildingIntroduceActivity.class, intent).setup().get();
        assertEquals("综合楼", ((TextView) building.findViewById(R.id.title)).getText().toString());
        assertEquals("西区", building.leftTab.getText().toString());
        assertEquals("肿瘤科", row(building.firstList, 0, android.R.id.text2));
        assertEquals(View.GONE, building.secondList.getVisibility());
        building.rightTab.performClick();
        assertEquals(View.GONE, building.firstList.getVisibility());
        assertEquals(View.VISIBLE, building.secondList.getVisibility());
        assertEquals("康复科", row(building.secondList, 0, android.R.id.text2));
        building.leftTab.performClick();
        assertEquals(View.VISIBLE, building.firstList.getVisibility());
    }

    /**
     * An mdpi screen of 200 by 240 dp makes the plan load a sampled bitmap only 320 pixels wide.
     */
    @Test
    @Config(qualifiers = "w200dp-h240dp-mdpi")
    public void aSmallScreenGetsTheSampledPlanAndTapsStillFindTheirBuildings() {
        PlaneNavigationActivity plan = Robolectric.buildActivity(PlaneNavigationActivity.class).setup().get();
        ImageView image = (ImageView) plan.findViewById(R.id.plane_map);
        assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // Taps are mapped through the image matrix, so half the full-plan coordinates still reach
        // the same building on the sampled bitmap.
        assertEquals("行政楼", tap(plan, 300, 100).getStringExtra("building_name"));
    }

    @Test
    public void searchListsTheBuildingsHoldingTheTextAndMarksItInTheFloors() {
        // No building holds 牙科, so the result list is empty while 内科 matches four buildings.
        Activity none = Robolectric.buildActivity(PlaneSearchListActivity.class, search("牙科")).setup().get();
        assertEquals(0, ((ListView) none.findViewById(R.id.plane_list_view)).getAdapter().getCount());
        Activity results = Robolectric.buildActivity(PlaneSearchListActivity.class, search("内科")).setup().get();
        assertEquals("包含“内科”的楼宇：", ((TextView) results.findViewById(R.id.plane_search_result)).getText().toString());
        ListView list = (ListView) results.findViewById(R.id.plane_list_view);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("第一住院楼", row(list, 1, R.id.name));
        // Position 1 and id 1 pick 第一住院楼, which starts the building screen for id 001.
        list.performItemClick(null, 1, 1);

        Intent intent = shadowOf(results).getNextStartedActivity();
        assertEquals("001", intent.getStringExtra("building_id"));
        BuildingIntroduceActivity building = Robolectric.buildActivity(BuildingIntroduceActivity.class, intent).setup().get();
        // The search text reaches the building screen: the first floor row's detail text carries
        // exactly one colour span, and it covers just 内科.
        View row = building.firstList.getAdapter().getView(0, null, building.firstList);
        Spanned detail = (Spanned) ((TextView) row.findViewById(android.R.id.text2)).getText();
        ForegroundColorSpan[] marks = detail.getSpans(0, detail.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals("内科", detail.subSequence(detail.getSpanStart(marks[0]), detail.getSpanEnd(marks[0])).toString());
    }
}
