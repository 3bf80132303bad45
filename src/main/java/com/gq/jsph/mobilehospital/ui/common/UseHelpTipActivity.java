/*
 * Shows a help text for one app module, chosen by an integer index passed in the launching intent.
 * start puts the index into the intent under a private key, and onCreate reads it back and picks
 * one of five string resources for the detail view. The button gets a close listener built with
 * this activity. onPause and onResume report the screen's session to the Umeng analytics agent.
 */
package com.gq.jsph.mobilehospital.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 使用帮助提示类
 */
public class UseHelpTipActivity extends Activity {

	/**
	 * 打开<code>UseHelpTipActivity</code>Activity
	 *
	 * @param context
	 * @param moduleIndex
	 */
	public static void start(Context context, int moduleIndex) {
		Intent intent = new Intent();
		intent.setClass(context, UseHelpTipActivity.class);
		// Only indexes 1 to 5 select a help text. Any other value leaves the detail view with
		// whatever text the layout gives it.
		intent.putExtra(KEY_EXTRA_MODULE_TYPE, moduleIndex);

		context.startActivity(intent);
	}

	private static final String KEY_EXTRA_MODULE_TYPE = "module_type";

	private TextView useTipDetail;
	private Button useTipButton;
	private int moduleType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_use_help_tip);

		// A missing extra yields -1, which falls to the default branch, so no text is set.
		moduleType = getIntent().getIntExtra(KEY_EXTRA_MODULE_TYPE, -1);
		useTipDetail = (TextView) findViewById(R.id.use_tip_detail);
		useTipButton = (Button) findViewById(R.id.use_tip_btn);

		useTipButton.setOnClickListener(new UseHelpCloseListener(this));

		switch (moduleType) {
		case 1:
			useTipDetail.setText(R.string.order_use_help_detail);
			break;
		case 2:
			useTipDetail.setText(R.string.queue_use_help_detail);
			break;
		case 3:
			useTipDetail.setText(R.string.record_use_help_detail);
			break;
		case 4:
			useTipDetail.setText(R.string.payment_use_help_detail);
			break;
		case 5:
			useTipDetail.setText(R.string.patient_use_help_detail);
			break;
		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call below so the analytics agent can measure how long the
		// screen was in front.
		MobclickAgent.onPause(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
