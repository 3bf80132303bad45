/*
 * Collects the father's and mother's ABO blood types from two spinners and opens the result screen
 * with a string chosen from that pair. onCreate binds both spinners to one adapter over the same
 * fixed list, so a position means the same type in either spinner. The start button runs
 * showBloodTypeResult, which maps the two positions to a string resource and passes its text to
 * SelfTestResultActivity. The back button closes the screen.
 */
package com.gq.jsph.mobilehospital.ui.health.selftesttools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

public class ABOTestInputActivity extends Activity {

	/**
	 * The order of this array fixes the spinner positions that showBloodTypeResult compares
	 * against, so reordering it changes every result.
	 */
	private static final String[] bloodTypes = {"O型", "A型", "B型", "AB型"};

	private Button backButton;
	private Spinner fatherSpinner;
	private Spinner motherSpinner;
	private TextView titleView;

	public static void start(Context ctx) {
		Intent intent = new Intent(ctx, ABOTestInputActivity.class);
		ctx.startActivity(intent);
	}

	/**
	 * Only the start-test id is matched; any other view wired to this listener (here the back
	 * button) finishes the activity.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.blood_type_start_test:
				showBloodTypeResult();
				break;
			default:
				finish();
				break;
			}
		}
	};
	
	// Spinner positions: 0 = O, 1 = A, 2 = B, 3 = AB
	protected final void showBloodTypeResult() {
		int fatherPos = fatherSpinner.getSelectedItemPosition();
		int motherPos = motherSpinner.getSelectedItemPosition();
		// Fallback id, kept only if none of the branches below matches.
		int resultId = R.string.health_tool_result_empty;
		// Branches are tried in order, so a pair takes the first one that matches. For example, AB
		// (3) with O (0) fails the blood_4 test, which needs a non-O partner, and lands on
		// blood_6. B (2) with AB (3) is caught by blood_4 before the blood_5 test is reached.
		if (fatherPos == 0 && motherPos == 0) resultId = R.string.health_tool_result_blood_1;
		else if ((fatherPos == 1 && (motherPos == 0 || motherPos == 1)) || (motherPos == 1 && (fatherPos == 0 || fatherPos == 1))) resultId = R.string.health_tool_result_blood_2;
		else if ((fatherPos == 1 && motherPos == 2) || (motherPos == 1 && fatherPos == 2)) resultId = R.string.health_tool_result_blood_3;
		else if ((fatherPos != 0 && motherPos == 3) || (fatherPos == 3 && motherPos != 0)) resultId = R.string.health_tool_result_blood_4;
		else if ((fatherPos == 2 && (motherPos == 0 || motherPos == 2)) || (motherPos == 2 && (fatherPos == 0 || fatherPos == 2))) resultId = R.string.health_tool_result_blood_5;
		else if ((fatherPos == 3 && motherPos == 0) || (fatherPos == 0 && motherPos == 3)) resultId = R.string.health_tool_result_blood_6;
		// The id is resolved to text here, so the result screen receives plain text rather than a
		// resource id.
		SelfTestResultActivity.start(this, getResources().getString(resultId));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_abo_test_input);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.health_tool_bloodtype);

		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this.clickListener);

		findViewById(R.id.blood_type_start_test).setOnClickListener(this.clickListener);

		fatherSpinner = (Spinner) findViewById(R.id.health_tool_bmr_spinner_father);
		motherSpinner = (Spinner) findViewById(R.id.health_tool_bmr_spinner_mather);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bloodTypes);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fatherSpinner.setAdapter(adapter);
		motherSpinner.setAdapter(adapter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent.onPause and onResume are called as a pair in each lifecycle so the Umeng
		// analytics library can record how long this screen was visible.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
