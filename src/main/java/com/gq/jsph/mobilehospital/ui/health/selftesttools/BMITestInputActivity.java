/*
 * Reads height and weight from two text fields, checks them, and opens the result screen with a
 * body-mass-index category string. showBmiResult runs on the start-test click. A missing or
 * out-of-range value shows an alert from one builder. Otherwise the index is computed and its
 * category text is passed to SelfTestResultActivity. Any other click closes the screen.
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
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

public class BMITestInputActivity extends Activity {

	private Button backButton;
	
	private EditText heightInput, weightInput;

	private TextView titleView;
	
	public static void start(Context ctx) {
		Intent intent = new Intent(ctx, BMITestInputActivity.class);
		ctx.startActivity(intent);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.start_test_bmi:
				showBmiResult();
				break;
			default:
				finish();
				break;
			}
		}
	};
	
	protected final void showBmiResult() {
		// One builder holds the title and OK button for whichever warning fires; the null listener
		// means OK only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton(getResources().getString(android.R.string.ok), null);
		builder.setTitle(R.string.health_tool_tip_title);
		String heightText = heightInput.getText().toString();
		String weightText = weightInput.getText().toString();
		// Height is checked before weight, so with both fields empty only the missing-height
		// message appears.
		if (TextUtils.isEmpty(heightText)) {
			builder.setMessage(R.string.health_tool_tip_no_statue);
			builder.create().show();
		} else if (TextUtils.isEmpty(weightText)) {
			builder.setMessage(R.string.health_tool_tip_no_weight);
			builder.create().show();
		} else {
			// Height goes through Long.parseLong, so it must be whole digits; text such as "170.5"
			// throws NumberFormatException, which this method does not catch, while weight accepts
			// decimals.
			long height = Long.parseLong(heightText);
			double weight = Double.parseDouble(weightText);
			// Accepted ranges are inclusive: 80 to 250 for height and 20 to 150 for weight.
			if (height < 80 || height > 250 || weight < 20.0 || weight > 150.0) {
				builder.setMessage(R.string.health_tool_tip_input_wrong);
				builder.create().show();
			} else {
				// height is in centimetres
				double bmi = weight * 10000 / (height * height);
				// Each threshold is an upper bound tested from the lowest up, so exactly 25 falls
				// into the next band. Example: 170 and 65 give 650000 / 28900 ≈ 22.5, which
				// selects health_tool_result_perfect.
				int resultId = bmi < 18.5 ? R.string.health_tool_result_thin :
					(bmi < 25 ? R.string.health_tool_result_perfect :
						(bmi < 30 ? R.string.health_tool_result_overwight :
						(bmi < 35 ? R.string.health_tool_result_low_fat :
						(bmi < 40 ? R.string.health_tool_result_fat : R.string.health_tool_result_severe_fat))));
				SelfTestResultActivity.start(this, getResources().getString(resultId));
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bmi_test_input);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.health_tool_bmi);
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this.clickListener);

		heightInput = (EditText) findViewById(R.id.health_tool_input_height_value);
		weightInput = (EditText) findViewById(R.id.health_tool_input_weight_value);
		
		findViewById(R.id.start_test_bmi).setOnClickListener(clickListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired analytics calls, as in the other screens, let the library time this activity.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
