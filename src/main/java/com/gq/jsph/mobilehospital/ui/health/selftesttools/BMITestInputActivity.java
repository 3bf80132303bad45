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
		AlertDialog.Builder abuilder = new AlertDialog.Builder(this);
		// A null listener means OK only dismisses the dialog.
		abuilder.setPositiveButton(getResources().getString(android.R.string.ok), null);
		abuilder.setTitle(R.string.health_tool_tip_title);
		String strh = heightInput.getText().toString();
		String strw = weightInput.getText().toString();
		// Only the first missing field is reported, height before weight.
		if (TextUtils.isEmpty(strh)) {
			abuilder.setMessage(R.string.health_tool_tip_no_statue);
			abuilder.create().show();
		} else if (TextUtils.isEmpty(strw)) {
			abuilder.setMessage(R.string.health_tool_tip_no_weight);
			abuilder.create().show();
		} else {
			// Height is parsed as a whole number and weight may have decimals.
			long h = Long.parseLong(strh);
			double w = Double.parseDouble(strw);
			// Bounds are inclusive: height 80-250 cm, weight 20-150 kg.
			if (h < 80 || h > 250 || w < 20.0 || w > 150.0) {
				abuilder.setMessage(R.string.health_tool_tip_input_wrong);
				abuilder.create().show();
			} else {
				// height is in centimetres
				double bmi = w * 10000 / (h * h);
				// Each cut-off belongs to the higher band, so a BMI of exactly 25.0 is reported as
				// overweight, not normal.
				int bid = bmi < 18.5 ? R.string.health_tool_result_thin :
					(bmi < 25 ? R.string.health_tool_result_perfect :
						(bmi < 30 ? R.string.health_tool_result_overwight :
						(bmi < 35 ? R.string.health_tool_result_low_fat :
						(bmi < 40 ? R.string.health_tool_result_fat : R.string.health_tool_result_severe_fat))));
				SelfTestResultActivity.start(this, getResources().getString(bid));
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
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
