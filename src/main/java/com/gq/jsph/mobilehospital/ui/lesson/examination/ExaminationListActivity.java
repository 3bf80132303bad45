/*
 * Shows the list of examination guides. onCreate binds an ExaminationListAdapter to the items list
 * and routes row clicks to ExaminationItemClickListener. It then shows a loading spinner and
 * starts an ExaminationListTask through a RequestTask built around ExaminationListCallback.
 * onDestroy cancels the request and closes the spinner.
 */
package com.gq.jsph.mobilehospital.ui.lesson.examination;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.task.ExaminationListTask;
import com.gq.jsph.mobilehospital.ui.basic.MHActivity;

import java.util.ArrayList;

/**
 * 检查化验指引界面
 * @see Activity
 * */
public class ExaminationListActivity extends MHActivity{
	
	/** 列表项 */
	private ArrayList items = new ArrayList();
	/**
	 * Package-private and created in onCreate, which gives it the items list.
	 */
	ExaminationListAdapter adapter;
	/**
	 * Assigned in onCreate, and onDestroy then cancels it.
	 */
	private RequestTask requestController;
	private ProgressDialog progressDialog;
	
	/**
	 * Built with this activity during field initialisation, so it exists before onCreate hands it
	 * to the RequestTask.
	 */
	private ResponseListener callback = new ExaminationListCallback(this);
	
	/**
	 * 启动检查化验列表界面
	 **/
	public static void start(Context context) {
		Intent intent = new Intent(context, ExaminationListActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 关闭进度条
	 **/
	public final void dismissProgressDialog() {
		if(progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examination_list);
		resetTitle();
		hideSettingLayout();
		ListView listView = (ListView) findViewById(R.id.list_view);
		// The adapter gets the same empty list before anything loads, so the list view starts
		// empty.
		adapter = new ExaminationListAdapter(this, this);
		adapter.setItems(items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ExaminationItemClickListener(this));
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getText(R.string.loading_text));
		// The spinner is shown before the request starts and stays up until it is dismissed.
		progressDialog.show();
		
		requestController = new RequestTask(callback);
		// Only the controller keeps a link to the task. Nothing else holds the returned object.
		new ExaminationListTask(requestController, getApplicationContext());
	}
	
	@Override
	protected void onDestroy() {
		// The base class is destroyed first, and only then is the request cancelled and the
		// spinner closed.
		super.onDestroy();
		requestController.cancel();
		// A cancelled request never reaches the callback that dismisses the spinner.
		dismissProgressDialog();
	}
}
