/*
 * Menu for the self-test tools: each of its three buttons starts the matching input activity
 * through that class's start helper, and back closes the menu. The menu is not finished when a
 * tool opens, so leaving an input screen returns here.
 */
package com.gq.jsph.mobilehospital.ui.health.selftesttools;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

public class SelfTestToolsActivity extends Activity {

	private Button backButton;

	private TextView titleView;
	
	
	/**
	 * The calorie button opens the BMR screen rather than a separately named one. Any id other
	 * than the three tools, here only back, finishes the menu.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.bmi_test:
				BMITestInputActivity.start(SelfTestToolsActivity.this);
				break;
			case R.id.blood_type_test:
				ABOTestInputActivity.start(SelfTestToolsActivity.this);
				break;
			case R.id.calorie_test:
				BMRTestInputActivity.start(SelfTestToolsActivity.this);
				break;
			default:
				finish();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_test_tools);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.health_tool_text);
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this.clickListener);

		// The settings area is hidden and gets no listener on this screen.
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		
		findViewById(R.id.bmi_test).setOnClickListener(clickListener);
		findViewById(R.id.blood_type_test).setOnClickListener(clickListener);
		findViewById(R.id.calorie_test).setOnClickListener(clickListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume so the analytics library can record this screen's
		// visible time.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
