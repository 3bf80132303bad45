/*
 * Lists outpatient records for the session's card once the user enters a password. onCreate opens
 * a PasswordDialog at once, and its yes button calls queryRecords. That method encrypts the
 * password, shows the spinner and builds an OutpatientRequestTask around requestHelper. List taps
 * go to RecordItemClickListener. When another activity returns RESULT_OK, onActivityResult and
 * onResume together rerun the query, reading the password from the dialog again.
 */
package com.gq.jsph.mobilehospital.ui.records;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.UserInfo;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.task.records.OutpatientRequestTask;
import com.gq.jsph.mobilehospital.ui.records.adapter.RecordListAdapter;
import com.gq.jsph.mobilehospital.utils.EncryptUtils;
import com.umeng.analytics.MobclickAgent;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class OutpatientRecordActivity extends Activity implements
		View.OnClickListener {

	private TextView titleView;
	private Button backButton;
	private TextView leftTitleView;
	private TextView middleTitleView;
	private TextView rightTitleView;
	
	ProgressDialog progressDialog;
	PasswordDialog passwordDialog;
	
	private ListView listView;
	RecordListAdapter adapter;
	private RequestTask requestHelper;

	String title = "";
	
	/**
	 * This stays true only until the first onResume, which follows onCreate while the password
	 * dialog is still up and no query can be made.
	 */
	private boolean firstResume = true;
	/**
	 * Once set to true, this stays true until the next onActivityResult, so every later resume
	 * reruns the query, not only the one right after the result.
	 */
	private boolean resultOk = false;

	private ResponseListener responseCallback = new RecordResponseCallback(this);
	
	/**
	 * The checked exceptions come from EncryptUtils.encrypt, and callers catch them. Both the yes
	 * button and onResume reach this method; on a rerun an empty password field gives only the
	 * toast.
	 */
	private void queryRecords() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		String password = passwordDialog.getPassword();
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(getApplicationContext(),
					R.string.password_not_null,
					Toast.LENGTH_LONG).show();
			return;
		}
		passwordDialog.dismiss();
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
		
		UserInfo userInfo = UserSession.getUserInfo(this);
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Password", EncryptUtils.encrypt(password));
		params.put("CardNo", userInfo.cardNo);
		params.put("SessionID", userInfo.sessionId);
		params.put("UserName", userInfo.userName);
		new OutpatientRequestTask(requestHelper, params, getApplicationContext());
	}
	
	/**
	 * This is static and package-visible so code elsewhere in the package, given the activity, can
	 * hide the spinner. It is a no-op if the dialog is already hidden.
	 */
	static void dismissProgress(OutpatientRecordActivity activity) {
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Android calls this before onResume when a started activity returns a result, so the flag
		// is already set when onResume checks it.
		super.onActivityResult(requestCode, resultCode, data);
		
		// the query is repeated on resume only after an OK result
		switch (resultCode) {
		// RESULT_FIRST_USER and every other code, RESULT_CANCELED included, clear the flag.
		case Activity.RESULT_OK:
			resultOk = true;
			break;
		case Activity.RESULT_FIRST_USER:
			resultOk = false;
			break;
		default:
			resultOk = false;
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.yes:
			UserSession.hideSoftInput(this);
			try {
				queryRecords();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_common_list);

		title = getIntent().getStringExtra("title");
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(title);

		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		// The array must hold at least three entries, because indexes 0 to 2 are read below.
		String[] titles = getResources().getStringArray(
				R.array.title_outpatient);

		progressDialog = new ProgressDialog(this);
		
		passwordDialog = new PasswordDialog(this);
		passwordDialog.setTitleText(R.string.search_order);
		passwordDialog.setCanceledOnTouchOutside(false);
		passwordDialog.setButtonListener(this);
		
		passwordDialog.show();
		
		leftTitleView = (TextView) findViewById(R.id.title_left);
		leftTitleView.setText(titles[0]);
		middleTitleView = (TextView) findViewById(R.id.title_middle);
		middleTitleView.setText(titles[1]);
		rightTitleView = (TextView) findViewById(R.id.title_right);
		rightTitleView.setText(titles[2]);

		listView = (ListView) findViewById(R.id.list_view);
		adapter = new RecordListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecordItemClickListener(this));
		
		// This runs after the dialog is shown, but a yes press is only handled after onCreate
		// returns, so requestHelper is set by then.
		requestHelper = new RequestTask(responseCallback);
	}

	@Override
	protected void onDestroy() {
		if (requestHelper != null) {
			requestHelper.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// Take a return from a result with RESULT_OK: firstResume is false and resultOk is true,
		// so queryRecords runs. On the very first resume this check is skipped.
		if (!firstResume && resultOk) {
			try {
				queryRecords();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		firstResume = false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
