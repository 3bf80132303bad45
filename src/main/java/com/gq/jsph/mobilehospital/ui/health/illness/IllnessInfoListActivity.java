/*
 * Shows a paged list of the diseases in one category, loading more pages as the user scrolls
 * toward the end. onCreate checks the category id, binds the adapter to the shared items list and
 * loads page 1, and only then registers this activity as the scroll listener. loadPage sets
 * loading to true and sends an IllnessInfoRequest with the category id, a page size of 15 and the
 * page number. onScroll asks for the next page when the list is near its end, hasMore is true and
 * no load is running. Nothing in this file sets loading back to false or changes hasMore, so that
 * has to happen elsewhere before a later page can be requested.
 */
package com.gq.jsph.mobilehospital.ui.health.illness;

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
import com.gq.jsph.mobilehospital.component.request.impl.IllnessInfoRequest;
import com.gq.jsph.mobilehospital.ui.health.adapter.IllnessInfoAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 在某个疾病分类下的疾病列表界面
 */
public class IllnessInfoListActivity extends Activity implements AbsListView.OnScrollListener {

	/** extra name:疾病分类ID */
	private static final String KEY_EXTRA_DISEASE_CATEGORY_ID = "DiseaseCategoryID";
	/** extra name:标题 */
	private static final String KEY_EXTRA_HEALTH_CATEGORY_TITLE = "title";

	/**
	 * 打开<code>IllnessInfoListActivity</code>Activity
	 *
	 * @param context
	 * @param title
	 * @param categoryId
	 */
	public static void start(Context context, String title, String categoryId) {
		Intent intent = new Intent(context, IllnessInfoListActivity.class);
		intent.putExtra(KEY_EXTRA_HEALTH_CATEGORY_TITLE, title);
		intent.putExtra(KEY_EXTRA_DISEASE_CATEGORY_ID, categoryId);

		context.startActivity(intent);
	}

	private ResponseListener callback = new IllnessInfoCallback(this);

	private AdapterView.OnItemClickListener itemClickListener = new IllnessInfoItemClickListener(this);

	private View.OnClickListener backClickListener = new IllnessInfoBackListener(this);

	private TextView titleView;
	private Button backButton;
	private FrameLayout settingLayout;

	IllnessInfoAdapter adapter;
	private ListView listView;

	private RequestTask loader;

	private ProgressDialog progressDialog;

	private String diseaseCategoryId;

	/**
	 * A raw list is handed to the adapter in onCreate. Items are expected to be added to it as
	 * pages arrive.
	 */
	ArrayList items = new ArrayList();

	/**
	 * Page numbers start at 1. onScroll raises this before each new request, so it always holds
	 * the last page that was asked for.
	 */
	int pageNum = 1;
	/**
	 * These are package-private so that code outside this class can update them when a response
	 * arrives.
	 */
	boolean hasMore = true;
	boolean loading = false;

	public final void dismissLoading() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_guide_body_part);

		diseaseCategoryId = getIntent().getStringExtra(KEY_EXTRA_DISEASE_CATEGORY_ID);
		if (TextUtils.isEmpty(diseaseCategoryId)) {
			throw new RuntimeException("No extra: EXTRA_KEY_HEALTH_CATEGORY_ID");
		}

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getIntent().getStringExtra(KEY_EXTRA_HEALTH_CATEGORY_TITLE));
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(backClickListener);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);

		settingLayout.setVisibility(View.INVISIBLE);

		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(itemClickListener);

		adapter = new IllnessInfoAdapter(this);
		listView.setAdapter(adapter);
		// The adapter is given this activity's own items list, which is still empty at this point.
		this.adapter.setItems(this.items);

		this.pageNum = 1;
		loadPage(pageNum);

		// This is registered after loadPage has already set loading to true. A scroll callback
		// that comes before the first response is therefore skipped by the loading check, and
		// loadPage's IllegalStateException is never hit.
		listView.setOnScrollListener(this);
	}

	/**
	 * 加载指定页的疾病列表，正在加载时再次调用会抛出{@link IllegalStateException}
	 * 
	 * @param page
	 *          页码，从1开始
	 */
	private void loadPage(int page) {

		// This stops two page requests from overlapping. onScroll checks loading first, so it
		// never reaches this throw.
		if (this.loading) {
			throw new IllegalStateException("It's already loading, can't do another loading action");
		}
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getText(R.string.loading_text));
		progressDialog.show();

		// The flag is set before the request is created, so a scroll event that comes at once
		// cannot start a second load.
		this.loading = true;

		loader = new RequestTask(callback);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put(KEY_EXTRA_DISEASE_CATEGORY_ID, diseaseCategoryId);
		// The page size is fixed at 15. With page number p, the request asks for rows (p-1)*15+1
		// through p*15, for example rows 16 to 30 for page 2.
		params.put("PageSize", String.valueOf(15));
		params.put("PageNum", String.valueOf(page));

		new IllnessInfoRequest(loader, params, getApplicationContext());
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// The loader is replaced on each loadPage call, so this cancels only the most recent page
		// request.
		if (loader != null) loader.cancel();

		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/* (non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/* (non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The trigger fires when five rows or fewer lie below the last visible row. With 30 items,
		// first row 12 and 13 visible rows: 30 - 25 = 5, so it fires. With first row 10: 30 - 23 =
		// 7, so it does not.
		boolean nearBottom = totalItemCount - (firstVisibleItem + visibleItemCount) <= 5;
		if (nearBottom && this.hasMore && !this.loading) {
			// The pre-increment moves pageNum forward before the request, so after page 1 this
			// asks for page 2.
			loadPage(++this.pageNum);
		}
	}

}
