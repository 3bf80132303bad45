/*
 * Robolectric tests of the intelligent guide: tapping the front and rear body pictures, the sex
 * and age settings dialog, the list mode, the chain from a body part to its symptoms, diseases and
 * a disease's detail, and the refusal for an unknown part. Each test starts the server in setUp.
 * openGuide builds GuideActivity and waits for its four parts before any tap. tap turns fractions
 * of the visible picture into touch coordinates, sends a down and up pair, then advances the main
 * looper and returns the next started intent. The chain test opens each screen with the intent the
 * screen before it started, so each step depends on the previous one.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.LiveServer;
import com.gq.jsph.mobilehospital.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Before
    public void setUp() throws Exception {
        LiveServer.start();
        // Clears recorded toasts so getTextOfLatestToast in the refusal test only sees toasts
        // raised by that test.
        ShadowToast.reset();
    }

    private static GuideActivity openGuide() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Taps and row reads run only after the adapter holds the server's four parts.
        LiveServer.waitFor(() -> guide.adapter.getCount() == 4);
        return guide;
    }

    /** Touches the shown body picture at a point given as fractions of the picture; returns what it opened. */
    private static Intent tap(GuideActivity guide, float x, float y) {
        // Uses whichever picture is visible: after the reverse button the front image is
        // INVISIBLE, so taps go to the rear image.
        ImageView image = guide.frontImageView.getVisibility() == View.VISIBLE ? guide.frontImageView
                : guide.rearImageView;
        Drawable picture = image.getDrawable();
        // Scales the fractions by the drawable's own size, e.g. (0.5, 0.1) on a 400 by 800 picture
        // gives (200, 80) in drawable pixels.
        float[] point = {x * picture.getIntrinsicWidth(), y * picture.getIntrinsicHeight()};
        // The image matrix carries drawable pixels into the ImageView's coordinates, taking its
        // scaling into account, so the touch lands on the same spot of the picture at any view
        // size.
        image.getImageMatrix().mapPoints(point);
        long now = SystemClock.uptimeMillis();
        guide.bodyView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        // The up event follows 50 ms after the down at the same point, which makes a short tap
        // rather than a move or a long press.
        guide.bodyView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        // Advancing past the double-tap timeout lets a single-tap handler that waits for a
        // possible second tap fire before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
        // Null when the tap opened nothing, as the corner tap expects.
        return shadowOf(guide).getNextStartedActivity();
    }

    /**
     * Checks the target class and the two extras, activity_type and title, that the guide screens
     * pass on to each other.
     */
    private static void assertOpens(Class<?> screen, String id, String title, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("activity_type"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    private static int pictureOf(ImageView image) {
        // The resource id the drawable was loaded from, so pictures can be compared by resource.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aTapOnTheFrontOrRearPictureOpensThePartUnderIt() throws Exception {
        GuideActivity guide = openGuide();
        assertOpens(GuideBodyPartActivity.class, "1", "头部", tap(guide, 0.5f, 0.1f));
        assertOpens(GuideBodyPartActivity.class, "2", "胸部", tap(guide, 0.5f, 0.38f));
        // A point near the bottom-left corner lies outside every part, so no screen opens.
        assertNull(tap(guide, 0.05f, 0.9f));

        guide.findViewById(R.id.btn_reverse).performClick();
        // Runs any work the reverse click posted before visibility and pictures are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, guide.frontImageView.getVisibility());
        assertEquals(R.drawable.male_rear, pictureOf(guide.rearImageView));
        // The same spot that gave part 2 on the front gives part 4 on the rear.
        assertOpens(GuideBodyPartActivity.class, "4", "背部", tap(guide, 0.5f, 0.38f));
    }

    @Test
    public void theSettingsDialogStoresSexAndAgeAndTheSexPicksThePictures() throws Exception {
        GuideActivity guide = openGuide();
        // The same preferences file the settings dialog writes into.
        SharedPreferences data = guide.getSharedPreferences("data", Context.MODE_PRIVATE);
        guide.findViewById(R.id.settings).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.women).performClick();
        // Cancel discards the choice just made, so the sex key is never written.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(data.contains("sex"));

        guide.findViewById(R.id.settings).performClick();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.women).performClick();
        ((TextView) dialog.findViewById(R.id.age)).setText("40");
        dialog.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default is true, so reading false proves the female choice was stored as false.
        assertFalse(data.getBoolean("sex", true));
        // The age is stored as the string typed into the field.
        assertEquals("40", data.getString("age", null));
        assertEquals(R.drawable.female_front, pictureOf(guide.frontImageView));
        assertEquals(R.drawable.female_rear, pictureOf(guide.rearImageView));
        // The female regions lie lower: the same spot of the picture is the abdomen.
        assertOpens(GuideBodyPartActivity.class, "3", "腹部", tap(guide, 0.5f, 0.38f));
    }

    @Test
    public void theListModeShowsThePartsFromTheServer() throws Exception {
        GuideActivity guide = openGuide();
        guide.findViewById(R.id.btn_list).performClick();
        // List mode removes the body view from layout with GONE rather than hiding it.
        assertEquals(View.GONE, guide.bodyView.getVisibility());
        assertEquals(View.VISIBLE, guide.listView.getVisibility());
        assertEquals("背部", guide.adapter.getItem(3).optString("name"));
        // Clicking row 3 gives the same intent as tapping the rear back area.
        shadowOf(guide.listView).performItemClick(3);
        assertOpens(GuideBodyPartActivity.class, "4", "背部", shadowOf(guide).getNextStartedActivity());
    }

    /**
     * The screen gets its extras from the intent passed in, which the tests take from the screen
     * before.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aPartShowsItsSymptomsThenTheirDiseasesThenADiseasesDetail() throws Exception {
        // Starts the part screen with the intent from a tap on the head area.
        GuideBodyPartActivity part = open(GuideBodyPartActivity.class, tap(openGuide(), 0.5f, 0.1f));
        // The server returns two symptoms for part 1.
        LiveServer.waitFor(() -> part.adapter.getCount() == 2);
        assertEquals("头部", ((TextView) part.findViewById(R.id.title)).getText().toString());
        assertEquals("头晕", part.adapter.getItem(1).optString("name"));
        // Row 0 opens the disease list with symptom id 11.
        shadowOf((ListView) part.findViewById(R.id.list_view)).performItemClick(0);
        Intent symptom = shadowOf(part).getNextStartedActivity();
        assertOpens(DiseaseListActivity.class, "11", "头痛", symptom);

        DiseaseListActivity diseases = open(DiseaseListActivity.class, symptom);
        LiveServer.waitFor(() -> diseases.adapter.getCount() == 2);
        assertEquals("偏头痛", diseases.adapter.getItem(0).optString("name"));
        // Row 1 opens the detail for disease id 102.
        shadowOf((ListView) diseases.findViewById(R.id.list_view)).performItemClick(1);
        Intent disease = shadowOf(diseases).getNextStartedActivity();
        assertOpens(DiseaseDetailActivity.class, "102", "高血压", disease);

        DiseaseDetailActivity detail = open(DiseaseDetailActivity.class, disease);
        LiveServer.waitFor(() -> detail.adapter.getGroupCount() == 2);
        ExpandableListView sections = detail.detailList;
        // Expands section 1 and idles so its child rows are laid out.
        sections.expandGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("就诊科室", detail.adapter.getGroup(1));
        // With section 0 collapsed, the visible rows are header 0, header 1 and then the first
        // child of section 1, so that child sits at index 2.
        assertEquals("心内科", ((TextView) sections.getChildAt(2)).getText().toString());
    }

    @Test
    public void anUnknownPartShowsTheServersRefusal() throws Exception {
        // Part id 9 is not one the server knows.
        GuideBodyPartActivity part = open(GuideBodyPartActivity.class,
                new Intent().putExtra("activity_type", "9").putExtra("title", "未知"));
        LiveServer.waitFor(() -> "没有该部位".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog is closed after the refusal and the list stays empty.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, part.adapter.getCount());
    }
}
