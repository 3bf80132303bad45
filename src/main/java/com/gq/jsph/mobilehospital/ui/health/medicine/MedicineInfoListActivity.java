/*
 * Shows the medicines in one category as a list that keeps loading pages as the user scrolls.
 * onCreate requires a MedicineCatagoryID extra, binds the adapter to the shared list and loads
 * page 1; onScroll requests the next page once the user nears the end. Three fields coordinate
 * paging: page is the last page requested, loading blocks a second request while one is out, and
 * hasMore gates further pages. Each loadPage replaces loader, so onDestroy cancels only the newest
 * request.
 */
package com.gq.jsph.mobilehospital.ui.health.medicine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.api.MedicineInfoRequest;
import com.gq.jsph.mobilehospital.ui.health.adapter.MedicineInfoAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class MedicineInfoListActivity extends Activity    implements  AbsListView.OnScrollListener{
    private TextView titleView;
    private Button backButton;
    private FrameLayout settingLayout;
    private String categoryId;

    /**
     * Shared with the adapter by reference through setData in onCreate.
     */
    ArrayList list = new ArrayList();

    MedicineInfoAdapter adapter;

    private RequestTask loader;
    private ListView listView;
    private ProgressDialog progressDialog;

    public  final void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private ResponseListener loaderCallback = new MedicineInfoLoaderCallback(this);

    private AdapterView.OnItemClickListener itemClickListener = new MedicineInfoItemClickListener(this);

    private View.OnClickListener clickListener = new MedicineInfoClickListener(this);

    /**
     * Throws IllegalStateException if a request is already out, so callers must test loading
     * first, as onScroll does. Each page asks for 25 items, and PageSize and PageNum are sent as
     * strings.
     */
    private void loadPage(int pageNum) {
        if (loading)
            throw new IllegalStateException("It's already loading, can't do another loading action");

        loading = true;
        // The dialog is created once and reused for every page.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getText(R.string.loading_text));
        progressDialog.show();

        loader = new RequestTask(this.loaderCallback);
        HashMap map = new HashMap();
        map.put("MedicineCategoryID", this.categoryId);
        map.put("PageSize", String.valueOf(25));
        map.put("PageNum", String.valueOf(pageNum));
        new MedicineInfoRequest(loader, map, getApplicationContext());
    }

    /**
     * The key "MedicineCatagoryID", spelled as here, must match the one onCreate reads.
     */
    public static void start(Context context, String title, String categoryId) {
        Intent intent = new Intent(context, MedicineInfoListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("MedicineCatagoryID", categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the category list layout, which supplies the title, back button, settings area
        // and list view looked up below.
        setContentView(R.layout.activity_disease_category_list);

        this.categoryId = getIntent().getStringExtra("MedicineCatagoryID");
        if (TextUtils.isEmpty(this.categoryId)) {
            throw new RuntimeException("No extra: EXTRA_KEY_HEALTH_CATEGORY_ID");
        }

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getIntent().getStringExtra("title"));
        backButton = (Button)findViewById(R.id.back);
        backButton.setOnClickListener(this.clickListener);

        settingLayout = (FrameLayout)findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);

        listView = (ListView)findViewById(R.id.list_view);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.adapter = new MedicineInfoAdapter(this);
        this.listView.setAdapter(this.adapter);
        adapter.setData(this.list);

        // page must be 1 for the first load; onScroll pre-increments it for each later page.
        this.page = 1;
        this.loadPage(this.page);

        // The listener is attached after the first load has started. AbsListView calls onScroll
        // once when a listener is set, and on the still-empty list the check 0 - 0 <= 5 passes,
        // but loading is already true, so no second request goes out.
        this.listView.setOnScrollListener(this);
    }

    @Override
    protected void onDestroy() {
        if (this.loader != null)
            this.loader.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * page is the last page requested, hasMore says whether onScroll may ask for more, and loading
     * is true while a request is outstanding.
     */
    int page = 1;
    boolean hasMore = true;
    boolean loading = false;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page when within five items of the end
        if (totalItemCount - (firstVisibleItem + visibleItemCount) <= 5) {
            // Example: with 40 items, first visible 30 and 8 visible, 40 - 38 = 2 <= 5, so a page
            // is requested; with first visible 20, 40 - 28 = 12 and nothing happens.
            if (hasMore && !loading)
                loadPage(++page);
        }
    }

    /**
     * Left empty; paging is driven only by onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
