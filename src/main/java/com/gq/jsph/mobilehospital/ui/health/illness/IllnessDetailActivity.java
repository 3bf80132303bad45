/*
 * Shows the details of one disease in seven sections: summary, symptom, healthcare, pathology,
 * identification, complication and prevention. Each section has a header row, an ArticleWebView
 * for its HTML and a CheckBox that shows whether the section is open. onCreate checks the disease
 * id and wires the back button and all seven headers to one shared click listener. It hides every
 * web view, unchecks every box, shows a spinner, and sends an IllnessDetailRequest with the id.
 * bindDetail then loads each section's HTML, makes all seven visible and checks all seven boxes,
 * so every section appears open.
 */
package com.gq.jsph.mobilehospital.ui.health.illness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.IllnessDetail;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.impl.IllnessDetailRequest;
import com.gq.jsph.mobilehospital.ui.widget.ArticleWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 疾病分类详情活动类
 */
public class IllnessDetailActivity extends Activity {

	/**
	 * 打开<code>IllnessDetailActivity</code>Activity
	 *
	 * @param context
	 * @param title
	 * @param diseaseId
	 */
	public static void start(Context context, String title, String diseaseId) {
		// diseaseId must be non-empty or onCreate throws. title only fills the title bar.
		Intent intent = new Intent(context, IllnessDetailActivity.class);
		// The same disease-id key is used again in onCreate as the request parameter name, so the
		// intent extra and the server parameter share one string.
		intent.putExtra(KEY_EXTRA_TITLE, title);
		intent.putExtra(KEY_EXTRA_DISEASE_ID, diseaseId);

		context.startActivity(intent);
	}

	/**
	 * extra name
	 */
	private static final String KEY_EXTRA_TITLE = "title";
	/** 键值:疾病ID */
	private static final String KEY_EXTRA_DISEASE_ID = "DiseaseID";

	/**
	 * A single listener instance serves the back button and all seven section headers.
	 */
	private View.OnClickListener clickListener = new IllnessDetailClickListener(this);

	private TextView titleView;
	private Button backButton;
	private FrameLayout settingLayout;
	private ProgressDialog progressDialog;

	private String diseaseId;

	private LinearLayout summaryLayout;
	private LinearLayout symptomLayout;
	private LinearLayout healthcareLayout;
	private LinearLayout pathologyLayout;
	private LinearLayout identificationLayout;
	private LinearLayout complicationLayout;
	private LinearLayout preventionLayout;

	/**
	 * The web views and check boxes are package-private, so other classes in this package can
	 * change them directly.
	 */
	ArticleWebView summaryText;
	ArticleWebView symptomText;
	ArticleWebView healthcareText;
	ArticleWebView pathologyText;
	ArticleWebView identificationText;
	ArticleWebView complicationText;
	ArticleWebView preventionText;

	CheckBox summaryCheck;
	CheckBox symptomCheck;
	CheckBox healthcareCheck;
	CheckBox pathologyCheck;
	CheckBox identificationCheck;
	CheckBox complicationCheck;
	CheckBox preventionCheck;

	private RequestTask loader;
	private ResponseListener callback = new IllnessDetailCallback(this);

	/**
	 * This needs progressDialog to exist, so it must only be called after onCreate. A second call
	 * does nothing once the dialog is closed.
	 */
	public final void dismissLoading() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * It loads HTML into WebViews and changes view state, so it has to run on the main thread, and
	 * only after onCreate has looked up all fourteen views.
	 */
	protected final void bindDetail(IllnessDetail detail) {

		// bind
		summaryText.loadDataWithBaseURL(null, detail.summary, "text/html", "UTF8", null);

		// TextUtils.isEmpty is true for both null and "". For example, a detail whose symptom is
		// "" shows the no_data_about string instead of a blank panel. Unlike the other six
		// sections, the summary above is loaded as it is, with no fallback text.
		if (TextUtils.isEmpty(detail.symptom)) {
			symptomText.loadDataWithBaseURL(null, getResources().getString(R.string.no_data_about), "text/html", "UTF8", null);
		} else {
			symptomText.loadDataWithBaseURL(null, detail.symptom, "text/html", "UTF8", null);
		}

		if (TextUtils.isEmpty(detail.healthcare)) {
			healthcareText.loadDataWithBaseURL(null, getResources().getString(R.string.no_data_about), "text/html", "UTF8", null);
		} else {
			healthcareText.loadDataWithBaseURL(null, detail.healthcare, "text/html", "UTF8", null);
		}

		if (TextUtils.isEmpty(detail.pathology)) {
			pathologyText.loadDataWithBaseURL(null, getResources().getString(R.string.no_data_about), "text/html", "UTF8", null);
		} else {
			pathologyText.loadDataWithBaseURL(null, detail.pathology, "text/html", "UTF8", null);
		}

		if (TextUtils.isEmpty(detail.identification)) {
			identificationText.loadDataWithBaseURL(null, getResources().getString(R.string.no_data_about), "text/html", "UTF8", null);
		} else {
			identificationText.loadDataWithBaseURL(null, detail.identification, "text/html", "UTF8", null);
		}

		if (TextUtils.isEmpty(detail.complication)) {
			complicationText.loadDataWithBaseURL(null, getResources().getString(R.string.no_data_about), "text/html", "UTF8", null);
		} else {
			complicationText.loadDataWithBaseURL(null, detail.complication, "text/html", "UTF8", null);
		}

		if (TextUtils.isEmpty(detail.prevention)) {
			preventionText.loadDataWithBaseURL(null, getResources().getString(R.string.no_data_about), "text/html", "UTF8", null);
		} else {
			preventionText.loadDataWithBaseURL(null, detail.prevention, "text/html", "UTF8", null);
		}

		// Sections are revealed only after their content has been loaded, so the views hidden in
		// onCreate never show up empty while the request is still running.
		summaryText.setVisibility(View.VISIBLE);
		symptomText.setVisibility(View.VISIBLE);
		healthcareText.setVisibility(View.VISIBLE);
		pathologyText.setVisibility(View.VISIBLE);
		identificationText.setVisibility(View.VISIBLE);
		complicationText.setVisibility(View.VISIBLE);
		preventionText.setVisibility(View.VISIBLE);

		// Checking every box matches the all-visible state set just above. The boxes and the
		// visibility of the web views are kept in step.
		summaryCheck.setChecked(true);
		symptomCheck.setChecked(true);
		healthcareCheck.setChecked(true);
		pathologyCheck.setChecked(true);
		identificationCheck.setChecked(true);
		complicationCheck.setChecked(true);
		preventionCheck.setChecked(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_illness_detail);
		// The check runs before any view is looked up, so a missing or empty id stops the activity
		// before a request is sent.
		diseaseId = getIntent().getStringExtra(KEY_EXTRA_DISEASE_ID);
		if (TextUtils.isEmpty(diseaseId)) {
			throw new RuntimeException("No extra: EXTRA_KEY_HEALTH_CATEGORY_ID");
		}

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getIntent().getStringExtra(KEY_EXTRA_TITLE));
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		// INVISIBLE keeps the space the settings area takes up in the title bar.
		settingLayout.setVisibility(View.INVISIBLE);

		// 各个项的标题栏
		summaryLayout = (LinearLayout) findViewById(R.id.summary_layout);
		symptomLayout = (LinearLayout) findViewById(R.id.symptom_layout);
		healthcareLayout = (LinearLayout) findViewById(R.id.healthcare_layout);
		pathologyLayout = (LinearLayout) findViewById(R.id.pathology_layout);
		identificationLayout = (LinearLayout) findViewById(R.id.identification_layout);
		complicationLayout = (LinearLayout) findViewById(R.id.complication_layout);
		preventionLayout = (LinearLayout) findViewById(R.id.prevention_layout);
		summaryLayout.setOnClickListener(clickListener);
		symptomLayout.setOnClickListener(clickListener);
		healthcareLayout.setOnClickListener(clickListener);
		pathologyLayout.setOnClickListener(clickListener);
		identificationLayout.setOnClickListener(clickListener);
		complicationLayout.setOnClickListener(clickListener);
		preventionLayout.setOnClickListener(clickListener);

		// 各个项的详情
		summaryText = (ArticleWebView) findViewById(R.id.summary_text);
		symptomText = (ArticleWebView) findViewById(R.id.symptom_text);
		healthcareText = (ArticleWebView) findViewById(R.id.healthcare_text);
		pathologyText = (ArticleWebView) findViewById(R.id.pathology_text);
		identificationText = (ArticleWebView) findViewById(R.id.identification_text);
		complicationText = (ArticleWebView) findViewById(R.id.complication_text);
		preventionText = (ArticleWebView) findViewById(R.id.prevention_text);
		// INVISIBLE rather than GONE keeps each section's space in the layout while the data
		// loads. bindDetail makes them visible again.
		summaryText.setVisibility(View.INVISIBLE);
		symptomText.setVisibility(View.INVISIBLE);
		healthcareText.setVisibility(View.INVISIBLE);
		pathologyText.setVisibility(View.INVISIBLE);
		identificationText.setVisibility(View.INVISIBLE);
		complicationText.setVisibility(View.INVISIBLE);
		preventionText.setVisibility(View.INVISIBLE);
		// 各个项控制显示图标
		summaryCheck = (CheckBox) findViewById(R.id.summary_check);
		symptomCheck = (CheckBox) findViewById(R.id.symptom_check);
		healthcareCheck = (CheckBox) findViewById(R.id.healthcare_check);
		pathologyCheck = (CheckBox) findViewById(R.id.pathology_check);
		identificationCheck = (CheckBox) findViewById(R.id.identification_check);
		complicationCheck = (CheckBox) findViewById(R.id.complication_check);
		preventionCheck = (CheckBox) findViewById(R.id.prevention_check);
		// Every box starts unchecked, to match the hidden web views above.
		summaryCheck.setChecked(false);
		symptomCheck.setChecked(false);
		healthcareCheck.setChecked(false);
		pathologyCheck.setChecked(false);
		identificationCheck.setChecked(false);
		complicationCheck.setChecked(false);
		preventionCheck.setChecked(false);

		// The field is null on a new instance, so the dialog is created here the first time.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getText(R.string.loading_text));
		progressDialog.show();

		loader = new RequestTask(callback);

		HashMap<String, String> params = new HashMap<String, String>();
		// The intent-extra key "DiseaseID" is reused as the request parameter name. Renaming the
		// constant changes what is sent to the server.
		params.put(KEY_EXTRA_DISEASE_ID, diseaseId);

		// The request object is not stored. Only loader is kept, as the handle for cancelling in
		// onDestroy.
		new IllnessDetailRequest(loader, params, getApplicationContext());
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		if (loader != null) loader.cancel();
		// A cancelled request never reaches the callback that dismisses the spinner.
		dismissLoading();

		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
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
