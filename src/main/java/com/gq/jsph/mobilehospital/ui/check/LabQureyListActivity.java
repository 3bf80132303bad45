/*
 * Lets the user choose a date range and lists lab results for it. The start and end rows open
 * CalendayActivity for a result, and onActivityResult copies the returned date into the matching
 * field. Search checks both dates, shows a spinner and builds a list query task with the patient's
 * session details, and results go to QueryResponseListener through requestHelper. The dates
 * default to the last month. The settings button leads to the user center when logged in or to
 * login otherwise, and onDestroy cancels through requestHelper.
 */
package com.gq.jsph.mobilehospital.ui.check;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.api.task.ListQueryTask;
import com.gq.jsph.mobilehospital.model.UserInfo;
import com.gq.jsph.mobilehospital.ui.calendar.CalendayActivity;
import com.gq.jsph.mobilehospital.ui.check.adapter.LabQueryAdapter;
import com.gq.jsph.mobilehospital.ui.user.UserCenterActivity;
import com.gq.jsph.mobilehospital.ui.user.UserLoginActivity;
import com.gq.jsph.mobilehospital.utils.DateUtils;

import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class LabQureyListActivity extends FragmentActivity implements View.OnClickListener {
  private TextView titleView ;
  private Button backButton ;
  private Button settingsButton ;
  private TextView nameView ;
  private TextView timeView ;
  private TextView startTimeView ;
  private TextView endTimeView ;
  private ListView listView ;
  LabQueryAdapter adapter ;
  String title = "";
  private RelativeLayout startTimeLayout ;
  private RelativeLayout endTimeLayout ;
  private RequestTask requestHelper ;
  private ProgressDialog progressDialog ;
  private ResponseListener requestCallback = new QueryResponseListener(this);
  Comparator  sorter = new SortComparator(this);
	
    public final void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Request codes 1001 and 1002 match the ones onClick passes to CalendayActivity for the
		// start and end dates. A cancelled pick leaves the field unchanged.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			startTimeView.setText(data.getStringExtra("date"));
		} else if (requestCode == 1002 && resultCode == RESULT_OK) {
			endTimeView.setText(data.getStringExtra("date"));
		}
	}
    
	@Override
	public void onClick(View v) {
		// One listener serves the back, settings, both date rows and the search button, told apart
		// by view id.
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
		case R.id.layout_start_time:
			CalendayActivity.startForResult(this, 1001) ;
			break ;
		case R.id.layout_end_time:
			CalendayActivity.startForResult(this, 1002) ;
			break ;
		case R.id.search:
			
			// Each check shows a toast and breaks before the spinner, so no query is built on bad
			// input.
			if (TextUtils.isEmpty(startTimeView.getText())) {
				Toast.makeText(this, R.string.choose_start_time_text, Toast.LENGTH_SHORT).show() ;
				break ;
			}
			if (TextUtils.isEmpty(endTimeView.getText())) {
				Toast.makeText(this, R.string.choose_end_time_text, Toast.LENGTH_SHORT).show() ;
				break ;
			}
			// Both texts are trimmed, which is the same form later sent as begTime and endTime.
			if (!DateUtils.isRangeValid(startTimeView.getText().toString()
					.trim(), endTimeView.getText().toString().trim())) {
				Toast.makeText(this, getResources().getString(R.string.time_not_true), Toast.LENGTH_SHORT).show();
				break;
			}
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
			}

			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog
					.setMessage(getResources().getString(R.string.loading_text));
			progressDialog.show();
			
			UserInfo userInfo = UserSession.getUserInfo(this);
			final Map<String, String> params = new HashMap<String, String>();
			params.put("begTime", startTimeView.getText().toString().trim());
			params.put("endTime", endTimeView.getText().toString().trim());
			params.put("patientId", userInfo.patientId);
			params.put("sessionId", userInfo.sessionId);
			params.put("userName", userInfo.userName);
			// patientType is always sent as "0" from this screen.
			params.put("patientType", "0");

			
			// No break follows, so control falls into default, which only breaks.
			new ListQueryTask(requestHelper, params, getApplicationContext());
		default:
			break;

		}
	}
  	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lab_query_list);
	
        title = getIntent().getStringExtra("title") ;
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(title);
		backButton = (Button)findViewById(R.id.back);
		backButton.setOnClickListener(this);
		settingsButton = (Button) findViewById(R.id.settings) ;
		settingsButton.setOnClickListener(this);
		// Created here so that hideLoading in onDestroy has a dialog even if no search ran.
		progressDialog = new ProgressDialog(this) ;
        
		startTimeView = (TextView) findViewById(R.id.tv_startTime) ;
		startTimeLayout  = (RelativeLayout) findViewById(R.id.layout_start_time) ;
		endTimeView = (TextView) findViewById(R.id.tv_endTime) ;
		endTimeLayout = (RelativeLayout) findViewById(R.id.layout_end_time) ;
		
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		
		findViewById(R.id.search).setOnClickListener(this);
		
		String [] array = this.getResources().getStringArray(R.array.title_check) ;
	    nameView = (TextView) findViewById(R.id.name) ;
	    nameView.setText(array[0]) ;
	    timeView = (TextView) findViewById(R.id.time) ;
	    timeView.setText(array[1]) ;
	    listView = (ListView) findViewById(R.id.list_view) ;
	    adapter = new LabQueryAdapter(this) ;
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(new ItemClickListener(this));
	    // Routes responses to requestCallback and is the handle that onDestroy cancels.
	    requestHelper = new RequestTask(requestCallback) ;
	    
	  //获取当前系统时间
			Calendar c = Calendar.getInstance();
			// The end date defaults to today and the start to the same day one month earlier.
			// Calendar.add clamps the day, so ending on a 31st after a 30-day month starts the
			// range on the 30th.
			endTimeView.setText(DateUtils.formatDate(c.getTime()));
			c.add(Calendar.MONTH, -1);
			startTimeView.setText(DateUtils.formatDate(c.getTime()));

	}

	@Override
	protected void onDestroy() {
		requestHelper.cancel();
		// A cancelled request never reaches the callback that dismisses the spinner.
		hideLoading();
		super.onDestroy();
	}
}
