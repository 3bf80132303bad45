/*
 * Shows one booked outpatient visit passed in the intent and lets the user cancel it after
 * entering a password. onCreate fills the views from the VisitInfo extra named info and wires the
 * cancel button to a PasswordDialog whose buttons also report to onClick. Confirming with yes
 * hides the keyboard, checks the password, shows the spinner and builds a
 * CancelVisitOrderRequestTask from the session and the visit. requestHelper carries
 * responseCallback, and the static dismissProgress lets code holding the activity hide the
 * spinner.
 */
package com.gq.jsph.mobilehospital.ui.records;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.record.VisitInfo;
import com.gq.jsph.mobilehospital.model.UserInfo;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.task.records.CancelVisitOrderRequestTask;
import com.gq.jsph.mobilehospital.ui.user.UserCenterActivity;
import com.gq.jsph.mobilehospital.utils.DateUtils;
import com.gq.jsph.mobilehospital.utils.EncryptUtils;
import com.gq.jsph.mobilehospital.utils.FormatUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class OutpatientDetailActivity extends Activity implements View.OnClickListener {
	
	private TextView titleView;
	private Button backButton;
	private TextView visitTimeView;
	private TextView visitNoView;
	private TextView deptView;
	private TextView expertView;
	private TextView orderNameView;
	private Button userCenterButton;
	Button cancelVisitButton;
	
	ProgressDialog progressDialog;
	/**
	 * Its buttons report back to this activity's onClick, so the yes case there is its confirm
	 * action.
	 */
	PasswordDialog passwordDialog;
	
	private RequestTask requestHelper;
	String title = "";
	
	VisitInfo visitInfo;
	
	private ResponseListener responseCallback = new DetailResponseCallback(this);

	/**
	 * This is static and package-visible so that code elsewhere in the package, given the
	 * activity, can hide the spinner. It does nothing when the dialog is already hidden.
	 */
	static void dismissProgress(OutpatientDetailActivity activity) {
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_back_to_user_center:
			UserCenterActivity.start(this);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.cancle_visit:
			passwordDialog.show();
			break;
		case R.id.yes:
			UserSession.hideSoftInput(this);
			try {
				String password = passwordDialog.getPassword();
				// An empty password shows the toast and leaves the dialog open, so the user can
				// type again; nothing is sent.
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
				// Only the encrypted form of the password goes into the parameters.
				params.put("Password", EncryptUtils.encrypt(password));
				params.put("CardNo", userInfo.cardNo);
				
				// only the last character of the type id is sent
				String typeId = visitInfo.getRsrcDateTypeId();
				// Null, empty and one-character ids pass through unchanged; for example, "12"
				// becomes "2".
				if (!TextUtils.isEmpty(typeId) && typeId.length() > 1) {
					typeId = typeId.substring(typeId.length() - 1);
				}
				
				params.put("RsrcDateTypeID", typeId);
				params.put("VisitDate", DateUtils.formatDate(visitInfo.getVisitDate()));
				params.put("OrgID", visitInfo.getOrgId());
				params.put("EmpID", visitInfo.getEmpId());
				params.put("SessionID", userInfo.sessionId);
				params.put("UserName", userInfo.userName);
				
				new CancelVisitOrderRequestTask(requestHelper, params, getApplicationContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outpatient_record_detail);
		
		progressDialog = new ProgressDialog(this);
		passwordDialog = new PasswordDialog(this);
		passwordDialog.setTitleText(R.string.cancle_order);
		// Touching outside does not close the dialog; it closes only through its own controls or
		// the yes path above.
		passwordDialog.setCanceledOnTouchOutside(false);
		passwordDialog.setButtonListener(this);
		
		title = getIntent().getStringExtra("title");
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(title);
		
		visitTimeView = (TextView) findViewById(R.id.visit_time);
		visitNoView = (TextView) findViewById(R.id.visit_no);
		deptView = (TextView) findViewById(R.id.tv_order_dept);
		expertView = (TextView) findViewById(R.id.tv_expert);
		orderNameView = (TextView) findViewById(R.id.tv_order_name);
		userCenterButton = (Button) findViewById(R.id.bt_back_to_user_center);
		cancelVisitButton = (Button) findViewById(R.id.cancle_visit);
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		
		userCenterButton.setOnClickListener(this);
		cancelVisitButton.setOnClickListener(this);
		
		requestHelper = new RequestTask(responseCallback);

		// The extra must be present, because every line below reads visitInfo without a null
		// check.
		visitInfo = (VisitInfo) getIntent().getSerializableExtra("info");
		visitTimeView.setText(FormatUtils.formatVisitTime(visitInfo));
		visitNoView.setText(visitInfo.getSerialNo() + getString(R.string.serial));
		deptView.setText(visitInfo.getDeptName());
		// Type codes starting with "002" show the expert label and the expert's name. Any other
		// code shows the expert_zk label and leaves orderNameView as the layout set it.
		if (visitInfo.getTypeCode().startsWith("002")) {
			expertView.setText(R.string.expert);
			orderNameView.setText(visitInfo.getExpertName());
		} else {
			expertView.setText(R.string.expert_zk);
		}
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
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
