/*
 * Loads and shows the call queue for the session's card, with a spinner while a request is out.
 * loadQueue shows the shared progressDialog, puts the user name, session id and card number from
 * UserSession into a parameter map, and hands the map to a new QueueRequestTask together with
 * requestHelper, which carries responseCallback. dismissProgress is public so code outside the
 * activity can hide the spinner. The back, settings, help and refresh views all go through
 * onClick, and onDestroy cancels any pending request.
 */
package com.gq.jsph.mobilehospital.ui.queue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.task.queue.QueueRequestTask;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.model.UserInfo;
import com.gq.jsph.mobilehospital.ui.common.UseHelpTipActivity;
import com.gq.jsph.mobilehospital.ui.queue.adapter.QueueListAdapter;
import com.gq.jsph.mobilehospital.ui.user.UserCenterActivity;
import com.gq.jsph.mobilehospital.ui.user.UserLoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Shows the call queue for the card in the current session. It loads once when created and again
 * on pull-to-refresh or the refresh button.
 */
public class QueueActivity extends Activity implements View.OnClickListener {

	private TextView titleView;
	private Button backButton;
	private Button settingsButton;
	private TextView useHelpTextView;
	private ImageButton refreshButton;
	
	PullToRefreshListView queueListView;
	QueueListAdapter adapter;
	private RequestTask requestHelper;
	private ProgressDialog progressDialog;
	
	/**
	 * The callback is built during field initialisation with this activity, before onCreate runs
	 * and before any view is bound; onCreate later passes it to requestHelper.
	 */
	private ResponseListener responseCallback = new QueueResponseCallback(this);

	/**
	 * Both onCreate and the refresh button call this, and both reuse one ProgressDialog. The
	 * QueueRequestTask instance is not kept; only requestHelper is, and that is what onDestroy
	 * cancels.
	 */
	final void loadQueue() {
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
		
		UserInfo userInfo = UserSession.getUserInfo(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UserName", userInfo.userName);
		params.put("SessionID", userInfo.sessionId);
		params.put("INCARDNO", userInfo.cardNo);
		
		new QueueRequestTask(requestHelper, params, getApplicationContext());
	}
	
	/**
	 * The isShowing check turns a call on an already hidden dialog into a no-op, so this can run
	 * both after a response and from onDestroy.
	 */
	public final void dismissProgress() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.settings:
			if (UserSession.isLoggedIn(this)) {
				UserCenterActivity.start(this);
			} else {
				UserLoginActivity.start(this);
			}
			break;
		case R.id.queue_use_help_text:
			UseHelpTipActivity.start(this, 2);
			break;
		// The refresh button reruns the full load, spinner included; pull-to-refresh goes through
		// QueueRefreshListener instead.
		case R.id.ib_refresh:
			loadQueue();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_queue);
		
		progressDialog = new ProgressDialog(this);
		
		backButton = (Button) findViewById(R.id.back);
		settingsButton = (Button) findViewById(R.id.settings);
		titleView = (TextView) findViewById(R.id.title);
		
		backButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		titleView.setText(R.string.queue_call);
		
		useHelpTextView = (TextView) findViewById(R.id.queue_use_help_text);
		useHelpTextView.setOnClickListener(this);
		
		refreshButton = (ImageButton) findViewById(R.id.ib_refresh);
		refreshButton.setOnClickListener(this);
		
		queueListView = (PullToRefreshListView) findViewById(R.id.lv_queue);
		queueListView.setOnRefreshListener(new QueueRefreshListener(this));
		adapter = new QueueListAdapter(this);
		queueListView.setAdapter(adapter);
		// INVISIBLE hides the settings area but, unlike GONE, keeps its space in the layout.
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		// This must come before loadQueue on the next line, which passes requestHelper into the
		// task; progressDialog is created further up for the same reason.
		requestHelper = new RequestTask(responseCallback);
		loadQueue();
	}
	
	@Override
	protected void onDestroy() {
		if (requestHelper != null) {
			requestHelper.cancel();
			// A cancelled request never reaches the callback that dismisses the spinner.
			dismissProgress();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
