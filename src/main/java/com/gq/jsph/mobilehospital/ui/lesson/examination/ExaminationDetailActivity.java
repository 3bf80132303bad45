/*
 * Shows the detail page for one examination item. start() puts a title and an ID into the intent,
 * and onCreate reads them back, sets the title, shows a loading spinner and starts an
 * ExaminationDetailTask for that ID. The task runs through a RequestTask built around
 * ExaminationDetailCallback. onDestroy cancels that request and closes the spinner.
 */
package com.gq.jsph.mobilehospital.ui.lesson.examination;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.task.ExaminationDetailTask;
import com.gq.jsph.mobilehospital.ui.basic.MHActivity;
import com.gq.jsph.mobilehospital.ui.widget.ArticleWebView;

import java.util.HashMap;

public class ExaminationDetailActivity extends MHActivity{
	/**
	 * Created only in onCreate and null before it, which is why onDestroy checks it before
	 * cancelling.
	 */
	private RequestTask requestController;
	ArticleWebView webView;
	private ProgressDialog progressDialog;
	
	/**
	 * Built during field initialisation with this activity, before onCreate runs, and handed to
	 * the RequestTask in onCreate.
	 */
	private ResponseListener callback = new ExaminationDetailCallback(this);
	
	/**
	 * 启动检查化验详情界面
	 * */
	public static void start(Context context, String title, String id) {
		// The extra keys "title" and "examinationId" must match the keys onCreate reads back.
		Intent intent = new Intent(context, ExaminationDetailActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("examinationId", id);
		context.startActivity(intent);
	}
	
	/**
	 * 关闭进度条
	 **/
	public final void dismissProgressDialog() {
		// The dialog is created in onCreate, so this expects onCreate to have run.
		if(progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examination_detail);
		webView = (ArticleWebView) findViewById(R.id.examination_detail);
		setTitleText(getIntent().getStringExtra("title"));
		hideSettingLayout();
		String id = getIntent().getStringExtra("examinationId");
		
		// The spinner is shown before the request starts, so it covers the whole load.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getText(R.string.loading_text));
		progressDialog.show();
		
		requestController = new RequestTask(callback);
		HashMap<String , String> params = new HashMap<String, String>();
		// The server parameter is named "ExaminationID", unlike the intent key. The value passes
		// through unchanged and is null if the extra was never set.
		params.put("ExaminationID", id);
		// The task object is not kept. It is tied to requestController, and that is what onDestroy
		// cancels.
		new ExaminationDetailTask(requestController, params, getApplicationContext());
	}
	
	@Override
	protected void onDestroy() {
		if (requestController != null) {
			requestController.cancel();
		}
		// A cancelled request never reaches the callback that dismisses the spinner.
		dismissProgressDialog();
		super.onDestroy();
	}
}
