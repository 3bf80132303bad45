/*
 * Displays one result text handed over by the input screens. start stores the text under a fixed
 * extra key, and onCreate reads it back from the launching intent into the result view, so callers
 * must launch through start or use the same key. The settings area is hidden, but its button is
 * still wired, and both buttons just finish.
 */
package com.gq.jsph.mobilehospital.ui.health.selftesttools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

public class SelfTestResultActivity extends Activity {

	/**
	 * This key is shared by start and onCreate; the value written and the value read must match.
	 */
	private static String resultExtra = "test_result";
	
	private Button backButton;

	private Button settingsButton;

	private TextView titleView;
	
	private TextView resultView;
	
	public static void start(Context ctx, String result) {
		Intent intent = new Intent(ctx, SelfTestResultActivity.class);
		intent.putExtra(resultExtra, result);
		ctx.startActivity(intent);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every view wired here, back or settings, simply closes this screen and returns to
			// the input screen beneath it.
			finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selft_test_result);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.health_tool_result);
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this.clickListener);

		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(this.clickListener);
		
		resultView = (TextView) findViewById(R.id.test_result);
		// The extra is stored as a String and read as a CharSequence, which a String is; if the
		// key is absent, the read returns null.
		resultView.setText(getIntent().getCharSequenceExtra(resultExtra));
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
