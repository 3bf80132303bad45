/*
 * Reads height, weight, age and sex, validates them, and opens the result screen with a basal
 * metabolic rate formatted into a string resource. showBmrResult runs on the start-test click. It
 * reports empty fields in the order height, weight, age, each through an alert from the same
 * builder. It then applies range checks and picks one of two linear formulas based on the male
 * radio button. The back button closes the screen.
 */
package com.gq.jsph.mobilehospital.ui.health.selftesttools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

public class BMRTestInputActivity extends Activity {

	private Button backButton;
	
	private EditText heightInput, weightInput, ageInput;
	/**
	 * Only this button is read: whenever it is not checked, the second formula is used.
	 */
	private RadioButton maleRadio;

	private TextView titleView;
	
	public static void start(Context ctx) {
		Intent intent = new Intent(ctx, BMRTestInputActivity.class);
		ctx.startActivity(intent);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.start_test_calorie:
				showBmrResult();
				break;
			default:
				finish();
				break;
			}
		}
	};
	
	protected final void showBmrResult() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton(getResources().getString(android.R.string.ok), null);
		builder.setTitle(R.string.health_tool_tip_title);
		String heightText = heightInput.getText().toString();
		String weightText = weightInput.getText().toString();
		String ageText = ageInput.getText().toString();
		// The first empty field wins, so with height and age both blank only the missing-height
		// message is shown.
		if (TextUtils.isEmpty(heightText)) {
			builder.setMessage(R.string.health_tool_tip_no_statue);
			builder.create().show();
		} else if (TextUtils.isEmpty(weightText)) {
			builder.setMessage(R.string.health_tool_tip_no_weight);
			builder.create().show();
		} else if (TextUtils.isEmpty(ageText)) {
			builder.setMessage(R.string.health_tool_tip_no_age);
			builder.create().show();
		} else {
			// Height and age go through Long.parseLong, so they must be whole numbers; decimal
			// text throws NumberFormatException, which this method does not catch.
			long height = Long.parseLong(heightText);
			double weight = Double.parseDouble(weightText);
			long age = Long.parseLong(ageText);
			// Bounds are inclusive: height 80 to 250, weight 20 to 150, age 2 to 120.
			if (height < 80 || height > 250 || weight < 20.0 || weight > 150.0 || age > 120 || age < 2) {
				builder.setMessage(R.string.health_tool_tip_input_wrong);
				builder.create().show();
			} else {
				double bmr;
				if (maleRadio.isChecked()) {
					// Example: 70 kg, 175 cm, age 30 gives 959 + 66 + 875 − 204 = 1696.
					bmr = (13.7000 * weight) + 66 + (5.0000 * height) - (6.8000 * age);
				} else {
					// Example: 60 kg, 165 cm, age 30 gives 576 + 655 + 297 − 141 = 1387.
					bmr = (9.6000 * weight) + 655 + (1.8000 * height) - (4.7000 * age);
				}
				// The unrounded double is the single format argument, so the resource's specifier
				// must accept a double and it decides how many decimals appear.
				SelfTestResultActivity.start(this, String.format(getResources().getString(R.string.health_tool_result_bmr), bmr));
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bmr_test_input);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.health_tool_bmr);
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this.clickListener);

		heightInput = (EditText) findViewById(R.id.health_tool_bmr_edit_height);
		weightInput = (EditText) findViewById(R.id.health_tool_bmr_edit_weight);
		ageInput = (EditText) findViewById(R.id.health_tool_bmr_edit_age);
		
		maleRadio = (RadioButton) findViewById(R.id.male);
		
		findViewById(R.id.start_test_calorie).setOnClickListener(clickListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume so the analytics library can time this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
