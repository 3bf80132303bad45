/*
 * Exercises the health library screens against the replacement server: the lesson menu, the
 * disease and drug libraries with their category lists, paged lists and detail pages, the
 * examination notes, and the encyclopedia with its pictures. Helpers open the next screen from the
 * intent a row tap started, scroll paged lists to the end while counting page requests, and read
 * the HTML a detail WebView last loaded. Replies arrive asynchronously, so every check on server
 * data first waits through LiveServer.waitFor. The last test checks that a not-found reply and a
 * network failure both close the progress dialog and show a toast.
 */
package com.gq.jsph.mobilehospital.ui.health;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.LiveServer;
import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.health.illness.IllnessCategoryListActivity;
import com.gq.jsph.mobilehospital.ui.health.illness.IllnessDetailActivity;
import com.gq.jsph.mobilehospital.ui.health.illness.IllnessInfoListActivity;
import com.gq.jsph.mobilehospital.ui.health.medicine.MedicineCategoryListActivity;
import com.gq.jsph.mobilehospital.ui.health.medicine.MedicineDetailActivity;
import com.gq.jsph.mobilehospital.ui.health.medicine.MedicineInfoListActivity;
import com.gq.jsph.mobilehospital.ui.health.pedia.HealthPediaActivity;
import com.gq.jsph.mobilehospital.ui.health.pedia.HealthPediaArticleDetailActivity;
import com.gq.jsph.mobilehospital.ui.health.pedia.HealthPediaArticleListActivity;
import com.gq.jsph.mobilehospital.ui.lesson.examination.ExaminationDetailActivity;
import com.gq.jsph.mobilehospital.ui.lesson.examination.ExaminationListActivity;

import hospital.HospitalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthLibraryTest {

    private HospitalServer server;

    @Before
    public void setUp() throws Exception {
        server = LiveServer.start();
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.list_view);
    }

    /** Waits for the list to hold this many rows, taps one and opens the screen it starts. */
    private static <T extends Activity> T tap(Activity activity, ListView list, int rows, int row, Class<T> next)
            throws Exception {
        // Before the first reply the adapter may still be null, so the wait checks that first.
        LiveServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        // Clicks with a row view made by the adapter, giving the row index as both position and
        // id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started screen is checked before it is built from that intent, so the extras set by
        // the list reach it.
        assertEquals(next.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(next, started).setup().get();
    }

    /** Scrolls a paged list to its end until it holds all rows; returns how many pages were asked for. */
    private int scrollToEnd(ListView list, int rows, String path) throws Exception {
        // Selecting the last row reaches the end of the list and asks for the next page; once
        // every row has arrived, selecting the new last row again shows whether a further page is
        // requested, and waiting for the progress dialog to close lets any such request finish
        // before the count. For example, 15 rows plus one more give 16 rows and two requests.
        list.setSelection(list.getAdapter().getCount() - 1);
        LiveServer.waitFor(() -> list.getAdapter().getCount() == rows);
        list.setSelection(rows - 1);
        LiveServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return server.count(path);
    }

    private static String shown(View webView) {
        // Detail screens show their HTML through loadDataWithBaseURL, so the data of the last such
        // call is what the page shows.
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }

    /** Each section is shown and checked; a header tap hides it and clears its box, a second shows it. */
    private static void checkSections(Activity detail, int[] texts, int[] checks, int header, int toggled) {
        // Every section starts visible with its box checked.
        for (int i = 0; i < texts.length; i++) {
            assertEquals(View.VISIBLE, detail.findViewById(texts[i]).getVisibility());
            assertTrue(((CheckBox) detail.findViewById(checks[i])).isChecked());
        }
        // A header tap hides only its own section; in both callers checks[1] is that section's
        // box.
        detail.findViewById(header).performClick();
        assertEquals(View.GONE, detail.findViewById(toggled).getVisibility());
        assertFalse(((CheckBox) detail.findViewById(checks[1])).isChecked());
        detail.findViewById(header).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(toggled).getVisibility());
    }

    @Test
    public void lessonRowsOpenTheThreeLibraries() {
        HealthLessonActivity lessons = Robolectric.buildActivity(HealthLessonActivity.class).setup().get();
        Class<?>[] targets = {IllnessCategoryListActivity.class, MedicineCategoryListActivity.class,
                ExaminationListActivity.class};
        // Rows map to targets by index: 0 the illness categories, 1 the medicine categories, 2 the
        // examinations.
        for (int row = 0; row < 3; row++) {
            ListView list = lessons.getListView();
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            assertEquals(targets[row].getName(), shadowOf(lessons).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void diseaseLibraryPagesAndDetail() throws Exception {
        IllnessCategoryListActivity categories = Robolectric.buildActivity(IllnessCategoryListActivity.class).setup().get();
        // Two categories are listed; the first opens the disease list, titled with the category's
        // name.
        IllnessInfoListActivity diseases = tap(categories, list(categories), 2, 0, IllnessInfoListActivity.class);
        assertEquals("呼吸内科", ((TextView) diseases.findViewById(R.id.title)).getText().toString());
        // The first page holds 15 rows; a 16th needs a second request.
        LiveServer.waitFor(() -> list(diseases).getAdapter().getCount() == 15);
        assertEquals(2, scrollToEnd(list(diseases), 16, "/health/illnesses.do"));

        IllnessDetailActivity detail = tap(diseases, list(diseases), 16, 0, IllnessDetailActivity.class);
        // The checked summary box is the sign that the detail reply has been shown.
        LiveServer.waitFor(() -> ((CheckBox) detail.findViewById(R.id.summary_check)).isChecked());
        assertEquals("<p>鼻塞、流涕、咽痛。</p>", shown(detail.findViewById(R.id.symptom_text)));
        // A section with no content from the server shows the fallback text.
        assertEquals("暂无相关资料", shown(detail.findViewById(R.id.complication_text)));
        checkSections(detail, new int[] {R.id.summary_text, R.id.symptom_text, R.id.healthcare_text,
                R.id.pathology_text, R.id.identification_text, R.id.complication_text, R.id.prevention_text},
                new int[] {R.id.summary_check, R.id.symptom_check, R.id.healthcare_check, R.id.pathology_check,
                        R.id.identification_check, R.id.complication_check, R.id.prevention_check},
                R.id.symptom_layout, R.id.symptom_text);
    }

    @Test
    public void drugLibraryPagesAndDetail() throws Exception {
        MedicineCategoryListActivity categories = Robolectric.buildActivity(MedicineCategoryListActivity.class).setup().get();
        MedicineInfoListActivity medicines = tap(categories, list(categories), 2, 0, MedicineInfoListActivity.class);
        // The first page holds 25 rows; a 26th needs a second request.
        LiveServer.waitFor(() -> list(medicines).getAdapter().getCount() == 25);
        assertEquals(2, scrollToEnd(list(medicines), 26, "/health/medicines.do"));

        MedicineDetailActivity detail = tap(medicines, list(medicines), 26, 0, MedicineDetailActivity.class);
        LiveServer.waitFor(() -> ((CheckBox) detail.findViewById(R.id.summary_check)).isChecked());
        // The classification section shows the server's HTML, and the manufacturer section the
        // fallback text.
        assertEquals("<p>青霉素类抗生素。</p>", shown(detail.findViewById(R.id.classification_text)));
        assertEquals("暂无相关资料", shown(detail.findViewById(R.id.manufacturer_text)));
        checkSections(detail, new int[] {R.id.summary_text, R.id.detail_text, R.id.classification_text,
                R.id.manufacturer_text}, new int[] {R.id.summary_check, R.id.detail_check, R.id.classification_check,
                R.id.manufacturer_check}, R.id.detail_layout, R.id.detail_text);
    }

    @Test
    public void examinationListAndDetail() throws Exception {
        ExaminationListActivity examinations = Robolectric.buildActivity(ExaminationListActivity.class).setup().get();
        // Row 1 is the second examination, whose name becomes the detail title.
        ExaminationDetailActivity detail = tap(examinations, list(examinations), 2, 1, ExaminationDetailActivity.class);
        assertEquals("肝功能", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The notes are loaded after the reply, so the wait is for any load at all before reading
        // it.
        LiveServer.waitFor(() -> shadowOf((WebView) detail.findViewById(R.id.examination_detail))
                .getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>检查前一天晚餐清淡，检查当天空腹。</p>", shown(detail.findViewById(R.id.examination_detail)));
    }

    @Test
    public void encyclopediaArticlesPicturesAndDetail() throws Exception {
        HealthPediaActivity categories = Robolectric.buildActivity(HealthPediaActivity.class).setup().get();
        ListView categoryList = categories.getListView();
        LiveServer.waitFor(() -> categoryList.getAdapter().getCount() == 2);
        categoryList.performItemClick(categoryList.getAdapter().getView(0, null, categoryList), 0, 0);
        // Only create runs here, so the fling state can be set before the screen goes on to start,
        // resume and become visible.
        ActivityController<HealthPediaArticleListActivity> controller = Robolectric.buildActivity(
                HealthPediaArticleListActivity.class, shadowOf(categories).getNextStartedActivity()).create();
        HealthPediaArticleListActivity articles = controller.get();
        ListView list = list(articles);
        // The first page comes while the list is still flung: its rows ask for no picture.
        articles.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        controller.start().resume().visible();
        LiveServer.waitFor(() -> list.getAdapter().getCount() == 20);
        // While the list is flung, rows of the first page request no picture.
        assertEquals(0, server.count("/files/pedia1.png"));
        // Going idle lets the visible rows load their pictures; the wait ends once the first row's
        // image has a drawable.
        articles.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        LiveServer.waitFor(() -> list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.picture)).getDrawable() != null);
        // Articles come 20 to a page, so 21 rows need two requests.
        assertEquals(2, scrollToEnd(list, 21, "/health/articles.do"));

        // Row 20 is the 21st article, on the second page; its title and body carry that number.
        HealthPediaArticleDetailActivity detail = tap(articles, list, 21, 20, HealthPediaArticleDetailActivity.class);
        LiveServer.waitFor(() -> shadowOf((WebView) detail.findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>养生小常识第21篇的正文。</p>", shown(detail.findViewById(R.id.webview)));
        assertEquals("养生小常识（21）", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void failedRequestsHideTheSpinnerAndTellWhy() throws Exception {
        // The server knows no disease with this ID and replies that nothing was found.
        Intent unknown = new Intent().putExtra("DiseaseID", "none").putExtra("title", "?");
        Robolectric.buildActivity(IllnessDetailActivity.class, unknown).setup();
        LiveServer.waitFor(() -> "没有找到相关资料".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must be closed after a failed request as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The test expects this proxy port setting to make the next request fail, so the network
        // error toast appears.
        System.setProperty("http.proxyPort", "1");
        Robolectric.buildActivity(HealthPediaArticleDetailActivity.class,
                HealthPediaArticleDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "t", "a01")).setup();
        LiveServer.waitFor(() -> "网络异常，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
