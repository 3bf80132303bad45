/*
 * Shows one lab report's detail. onCreate binds the header and list, shows a loading spinner, and
 * builds a detail query task from the testDate, sampleId and testGroup intent extras plus the
 * session id and user name. Results come back through DetailResponseListener, which is created
 * with this activity and handed to requestHelper. onDestroy cancels through requestHelper and
 * closes the spinner.
 */
package com.gq.jsph.mobilehospital.ui.check;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.api.task.DetailQueryTask;
import com.gq.jsph.mobilehospital.ui.check.adapter.LabDetailAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LabDetailActivity extends Activity {
	private TextView titleView ;
	private Button backButton ;
	private FrameLayout settingLayout ;
	TextView nameView ;
	TextView reporterNameView ;
	TextView typeView ;
	TextView reporterTimeView ;
	private ListView listView ;
	LabDetailAdapter adapter ;
	private RequestTask requestHelper ;
	/**
	 * Created in onCreate before the query is built; hideLoading and onDestroy assume it is
	 * non-null.
	 */
	private ProgressDialog progressDialog ;
	private ResponseListener requestCallback = new DetailResponseListener(this);
    
	private View.OnClickListener backListener = new BackClickListener(this) ;
  	
	/**
	 * Dismisses only while the dialog is showing, so a call after it has closed does nothing.
	 */
	public final void hideLoading() {	
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
  	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lab_detail);
		
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(getString(R.string.title_lab_detail));
	
		backButton = (Button)findViewById(R.id.back);
		backButton.setOnClickListener(backListener);
	 	// The shared header's settings area is hidden on this screen.
	 	settingLayout = (FrameLayout)findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        
	    nameView = (TextView) findViewById(R.id.name) ;
	    reporterNameView = (TextView) findViewById(R.id.reporter_name) ;
	    typeView = (TextView) findViewById(R.id.type) ;
	    reporterTimeView = (TextView) findViewById(R.id.reporter_time) ;
	    
	    
	    listView = (ListView) findViewById(R.id.list_view) ;
	    adapter = new LabDetailAdapter(this) ;
	    listView.setAdapter(adapter);
	    progressDialog = new ProgressDialog(this) ;
	      
	    // Must exist before the query is built and before onDestroy, which cancels through it.
	    requestHelper = new RequestTask(requestCallback) ;
	    if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources()
				.getString(R.string.loading_text));
		progressDialog.show();
		final Map<String, String> params = new HashMap<String, String>();
		// Missing extras become null values in the map.
		params.put("testDate", getIntent().getStringExtra("testDate")) ;
		params.put("sampleId", getIntent().getStringExtra("sampleId")) ;
		params.put("testGroup", getIntent().getStringExtra("testGroup")) ;
		params.put("sessionId", UserSession.getUserInfo(this).sessionId) ;
		params.put("userName", UserSession.getUserInfo(this).userName) ;
		// Only requestHelper is kept, because the task object itself is not stored.
		new DetailQueryTask(requestHelper , params, this.getApplicationContext()) ;
	}
	
		@Override
		protected void onDestroy() {
			requestHelper.cancel();
			// A cancelled request never reaches the callback that dismisses the spinner.
			hideLoading();
			super.onDestroy();
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
		}
		
}
