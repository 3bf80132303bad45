/*
 * Shows the details of one disease in an expandable list. onCreate sets up the title bar and list,
 * shows a loading spinner, and starts a detail request keyed by the disease id from the launching
 * intent. The answer goes to a response listener that holds this activity, and
 * dismissLoadingDialog is the public way to close the spinner.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.api.DiseaseDetailRequest;
import com.gq.jsph.mobilehospital.ui.intelligentguide.adapter.DiseaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class DiseaseDetailActivity extends Activity {
	private TextView titleView;
	private Button backButton, settingsButton;
	ExpandableListView detailList;
	DiseaseAdapter adapter;
	private View.OnClickListener clickListener = new DiseaseDetailClickListener(this);
	private RequestTask request;
	private ResponseListener responseListener = new DiseaseDetailResponseListener(this);

	private ProgressDialog loadingDialog;

	/**
	 * Only valid after onCreate, because the dialog is created there. The isShowing check makes a
	 * second call do nothing.
	 */
	public final void dismissLoadingDialog() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disease_detail);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.symptoms_details_text);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);
		adapter = new DiseaseAdapter(this);
		detailList = (ExpandableListView) findViewById(R.id.lv_disease_detail);
		detailList.setAdapter(adapter);

		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(getResources().getText(R.string.loading_text));
		loadingDialog.show();
		// The id arrives under the key activity_type. If the extra is missing, String.valueOf
		// turns the null into the text null, which is then sent as DiseaseID.
		String diseaseID = getIntent().getStringExtra("activity_type");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("DiseaseID", String.valueOf(diseaseID));
		request = new RequestTask(responseListener);
		// The constructed request object is not kept, so the request field is the activity's only
		// handle on this call.
		new DiseaseDetailRequest(request, map, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the call in onResume so the analytics agent sees each span in which this
		// screen is in front.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}
}
