/*
 * Lists the articles in one health encyclopedia category, loads more pages as the user scrolls and
 * opens an article's detail screen on tap. onCreate requires a HealthCategoryID extra, binds the
 * adapter to the shared list and requests page 1; onScroll requests later pages, guided by the
 * page, hasMore and loading fields. onScrollStateChanged tracks whether the list is moving,
 * exposes that through isScrolling, and sends a message to the adapter's handler when scrolling
 * stops. Each loadPage replaces loader, so onDestroy cancels the newest request and dismisses the
 * spinner.
 */
package com.gq.jsph.mobilehospital.ui.health.pedia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.api.HealthPediaArticleListRequest;
import com.gq.jsph.mobilehospital.model.health.HealthPediaArticle;
import com.gq.jsph.mobilehospital.ui.basic.MHActivity;
import com.gq.jsph.mobilehospital.ui.health.adapter.HealthPediaArticleAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class HealthPediaArticleListActivity extends MHActivity  implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Shared with the adapter by reference through setData.
     */
    ArrayList list = new ArrayList();
    private RequestTask loader;
    private ListView listView;

    HealthPediaArticleAdapter adapter;
    private ProgressDialog progressDialog;

    private Toast toast;

    /**
     * One Toast is reused, so a new message replaces the current one instead of queueing another.
     */
    final void showToast(int messageId) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(messageId);
        }
        toast.show();
    }

    /**
     * The dialog is only created in loadPage, hence the null check before dismissing.
     */
    public  final void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private String categoryId;

    /**
     * Extras "title" and "HealthCategoryID"; a missing or empty category id makes onCreate throw.
     */
    public static void start(Context context, String title, String categoryId) {
        Intent intent = new Intent(context, HealthPediaArticleListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("HealthCategoryID", categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baike);

        this.categoryId = getIntent().getStringExtra("HealthCategoryID");
        if (TextUtils.isEmpty(this.categoryId)) {
            throw new RuntimeException("No extra: EXTRA_KEY_HEALTH_CATEGORY_ID");
        }

        setTitleText(getIntent().getStringExtra("title"));

        // The settings area is hidden through the MHActivity helper rather than by looking up its
        // view here.
        this.hideSettingLayout();

        listView = (ListView)findViewById(R.id.list_view);

        this.listView.setOnItemClickListener(this);

        this.adapter = new HealthPediaArticleAdapter(this);
        this.listView.setAdapter(this.adapter);

        adapter.setData(this.list);

        Log.d("HealthPediaArticleListActivity", "loadFirstPage");
        this.page = 1;
        this.loadPage(this.page);

        // This is attached only after loadPage has set loading. The onScroll call that
        // setOnScrollListener triggers on the still-empty list, where 0 - 0 <= 5 passes, therefore
        // cannot start a second request.
        listView.setOnScrollListener(this);
    }

    /**
     * Throws IllegalStateException if a request is already out; onScroll checks loading before
     * calling. Each page asks for 20 items, sent as strings, and the spinner dialog is reused
     * across pages.
     */
    private void loadPage(int page) {
        if (this.loading)
            throw new IllegalStateException("It's already loading, can't do another loading action");

        this.loading = true;
        // A fresh RequestTask is created for each page, so the loader field always refers to the
        // latest request.
        loader = new RequestTask(this.loaderCallback);
        HashMap map = new HashMap();
        map.put("HealthCategoryID", this.categoryId);
        map.put("PageSize", String.valueOf(20));
        map.put("PageNum", String.valueOf(page));

        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(this.getResources().getString(R.string.loading_text));
        progressDialog.show();

        new HealthPediaArticleListRequest(loader, map, this.getApplicationContext());
    }

    private ResponseListener loaderCallback = new HealthPediaArticleListLoaderCallback(this);

    @Override
    protected void onDestroy() {
        if (this.loader != null)
            this.loader.cancel();
        // A cancelled request never reaches the callback that dismisses the spinner.
        hideLoading();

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

    @Override
    public void onItemClick (AdapterView parent, View view, int position, long id) {
        // The item is cast to HealthPediaArticle, and its title and articleId fill the detail
        // intent.
        HealthPediaArticle article = (HealthPediaArticle)adapter.getItem(position);
        this.startActivity(HealthPediaArticleDetailActivity.createIntent(this.getApplicationContext(), article.title, article.articleId));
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
            // Example: with 60 items, first visible 50 and 6 visible, 60 - 56 = 4 <= 5, so the
            // next page is requested unless one is already loading.
            if (this.hasMore && !this.loading) {
                // The pre-increment means that after page 3, this requests page 4.
                this.loadPage(++this.page);
                Log.d("HealthPediaArticleListActivity", "loadNextPage: " +  this.page);
                Log.d("HealthPediaArticleListActivity", "loadNextPage");
            }
        }
    }

    /**
     * volatile so a read through isScrolling on another thread sees the latest write.
     */
    private volatile boolean scrolling = false;
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // SCROLL_STATE_IDLE comes from OnScrollListener. When idle, the flag is cleared and empty
        // message 1 goes to the adapter's handler; any other state, touch scroll or fling, sets
        // the flag.
        if (scrollState == SCROLL_STATE_IDLE) {
            this.scrolling = false;
            adapter.getHandler().sendEmptyMessage(1);
        } else {
            this.scrolling = true;
        }
    }

    public final boolean isScrolling() {
        return this.scrolling;
    }
}
