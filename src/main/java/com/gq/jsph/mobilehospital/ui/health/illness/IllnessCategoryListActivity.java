/*
 * Shows the list of disease categories loaded from the server. onCreate sets up the title bar and
 * the list with its adapter and item-click listener, shows a spinner, and then creates a
 * RequestTask around a callback built with this activity. It hands that task to a new
 * IllnessCategoryRequest. The adapter is package-private and dismissLoading is public, so code
 * outside this class can fill the list and close the spinner. onDestroy cancels the task and
 * closes the spinner.
 */
package com.gq.jsph.mobilehospital.ui.health.illness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.impl.IllnessCategoryRequest;
import com.gq.jsph.mobilehospital.ui.health.adapter.IllnessCategoryAdapter;
import com.umeng.analytics.MobclickAgent;

/**
 * 疾病分类列表界面
 */
public class IllnessCategoryListActivity extends Activity {

	/**
	 * Listeners are created when the activity object is constructed, so each one holds this
	 * activity from the start.
	 */
	private ResponseListener callback = new IllnessCategoryCallback(this);

	private AdapterView.OnItemClickListener itemClickListener = new IllnessCategoryItemClickListener(this);

	private View.OnClickListener backClickListener = new IllnessCategoryBackListener(this);

	private TextView titleView;
	private Button backButton;
	private FrameLayout settingLayout;

	IllnessCategoryAdapter adapter;
	private ListView listView;

	private RequestTask loader;

	private ProgressDialog progressDialog;

	public static void start(Context context) {
		context.startActivity(new Intent(context, IllnessCategoryListActivity.class));
	}

	/**
	 * This relies on progressDialog having been created in onCreate. Calling it again after the
	 * dialog is closed does nothing because of the isShowing check.
	 */
	public final void dismissLoading() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_disease_category_list);
		
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.disease_library_text);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(backClickListener);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);

		settingLayout.setVisibility(View.INVISIBLE);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(itemClickListener);

		adapter = new IllnessCategoryAdapter(this);
		listView.setAdapter(adapter);

		// The field is always null on a new instance. The check only matters if this code is
		// reached with a dialog already set.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getText(R.string.loading_text));
		// The spinner is shown before the request starts, so a quick response can never try to
		// dismiss a dialog that has not appeared yet.
		progressDialog.show();

		// Only the task is kept; the request object is not stored. The task is the handle that
		// onDestroy uses to cancel.
		loader = new RequestTask(callback);
		new IllnessCategoryRequest(loader, getApplicationContext());
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// The loader is null only if onCreate did not reach the point where it is created.
		if (loader != null) loader.cancel();
		// A cancelled request never reaches the callback that dismisses the spinner.
		dismissLoading();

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

}
