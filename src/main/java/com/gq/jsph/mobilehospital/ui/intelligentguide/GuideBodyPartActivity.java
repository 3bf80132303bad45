/*
 * Lists the entries for one body part chosen on the guide screen. GuideActivity.openBodyPart
 * supplies the title and part id extras that onCreate reads back. onCreate fills the title bar,
 * hooks up the row and button listeners, shows a loading spinner, and starts a body-part request
 * whose answer goes to a response listener holding this activity. onDestroy cancels that request
 * and closes the spinner. dismissLoadingDialog is the public way to close the spinner earlier.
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
import com.gq.jsph.mobilehospital.component.request.api.GuideBodyPartRequest;
import com.gq.jsph.mobilehospital.ui.intelligentguide.adapter.GuideBodyPartAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class GuideBodyPartActivity extends Activity {
	private TextView titleView;
	private Button backButton, settingsButton;
	private ListView listView;
	GuideBodyPartAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener = new BodyPartItemClickListener(this);
	private View.OnClickListener clickListener = new BodyPartClickListener(this);
	private RequestTask request;
	private ResponseListener responseListener = new BodyPartResponseListener(this);

	private ProgressDialog loadingDialog;

	/**
	 * Only valid after onCreate, which creates the dialog. Does nothing if the dialog is already
	 * closed.
	 */
	public final void dismissLoadingDialog() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares its layout with DiseaseListActivity, so both screens depend on the same view ids.
		setContentView(R.layout.activity_guide_body_part);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getIntent().getStringExtra("title"));
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(itemClickListener);
		adapter = new GuideBodyPartAdapter(this);
		listView.setAdapter(adapter);

		if (loadingDialog == null)
			loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(getResources().getText(R.string.loading_text));
		loadingDialog.show();
		// This is the id that openBodyPart stored. A missing extra becomes the text null through
		// String.valueOf and is sent as PartID.
		String id = getIntent().getStringExtra("activity_type");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PartID", String.valueOf(id));
		request = new RequestTask(responseListener);
		new GuideBodyPartRequest(request, map, this);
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
