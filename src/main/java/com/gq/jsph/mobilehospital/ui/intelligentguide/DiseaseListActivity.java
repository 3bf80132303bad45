/*
 * Lists the diseases for one organ. onCreate reads the title and organ id from the launching
 * intent, shows a loading spinner, and starts a list request whose answer goes to a response
 * listener holding this activity. Row taps and the back and settings buttons go to separate
 * listener objects, each bound to this activity. onDestroy cancels the request and closes the
 * spinner.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.api.DiseaseListRequest;
import com.gq.jsph.mobilehospital.ui.intelligentguide.adapter.DiseaseListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class DiseaseListActivity extends Activity {
	private TextView titleView;
	private Button backButton, settingsButton;
	private ListView listView;
	DiseaseListAdapter adapter;
	/**
	 * Field initialisers run before onCreate, so these listeners already exist when the views are
	 * wired to them in onCreate.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new DiseaseListItemClickListener(this);
	private View.OnClickListener clickListener = new DiseaseListClickListener(this);
	private RequestTask request;
	private ResponseListener responseListener = new DiseaseListResponseListener(this);

	private ProgressDialog loadingDialog;

	/**
	 * Only valid after onCreate has created the dialog. Calling it when the dialog is already
	 * closed does nothing.
	 */
	public final void dismissLoadingDialog() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the body-part screen's layout, so that layout must contain the title, back,
		// settings and list_view ids looked up below.
		setContentView(R.layout.activity_guide_body_part);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getIntent().getStringExtra("title"));
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(itemClickListener);
		adapter = new DiseaseListAdapter(this);
		listView.setAdapter(adapter);

		if (loadingDialog == null)
			loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(getResources().getText(R.string.loading_text));
		loadingDialog.show();
		// The organ id arrives under the key activity_type. A missing extra becomes the text null
		// through String.valueOf and is sent as OrganID.
		String organID = getIntent().getStringExtra("activity_type");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("OrganID", String.valueOf(organID));
		request = new RequestTask(responseListener);
		new DiseaseListRequest(request, map, this);
	}

	@Override
	protected void onDestroy() {
		// The request is cancelled so its callback does not touch this destroyed screen; the
		// callback would have dismissed the dialog.
		request.cancel();
		// Closing the spinner here keeps a dialog that is still showing from outliving its window.
		dismissLoadingDialog();
		super.onDestroy();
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
