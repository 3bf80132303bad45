/*
 * Shows one medicine's details in four sections: summary, detail, classification and manufacturer.
 * Each section has a LinearLayout header, an ArticleWebView body and a CheckBox. onCreate requires
 * a MedicineID extra, hides the four bodies, unchecks the boxes, shows a spinner and sends a
 * detail request keyed by that id through a RequestTask wired to loaderCallback. showMedicine is
 * the method that fills and reveals all four sections at once. The headers and the back button
 * share one click listener built with this activity, and onDestroy cancels the request and
 * dismisses the spinner.
 */
package com.gq.jsph.mobilehospital.ui.health.medicine;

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
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.api.MedicineDetailRequest;
import com.gq.jsph.mobilehospital.model.MedicineDetail;
import com.gq.jsph.mobilehospital.ui.widget.ArticleWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MedicineDetailActivity extends Activity {
    private TextView titleView;
    private Button backButton;
    private FrameLayout settingLayout;
    /**
     * Taken from the "MedicineID" extra; onCreate rejects a null or empty value.
     */
    private String medicineId;

    private LinearLayout summaryLayout, detailLayout, classificationLayout, manufacturerLayout;
    /**
     * Package-visible, so other classes in this package can reach the bodies and boxes directly.
     */
    ArticleWebView summaryText, detailText, classificationText, manufacturerText;
    CheckBox summaryCheck, detailCheck, classificationCheck, manufacturerCheck;

    private RequestTask loader;
    private ProgressDialog progressDialog;

    private ResponseListener loaderCallback = new MedicineDetailLoaderCallback(this);

    private View.OnClickListener clickListener = new MedicineDetailClickListener(this);

    /**
     * The keys "title" and "MedicineID" must match the ones onCreate reads; a missing or empty
     * medicineId makes onCreate throw.
     */
    public static void start(Context context, String title, String medicineId) {
        Intent intent = new Intent(context, MedicineDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("MedicineID", medicineId);
        context.startActivity(intent);
    }

    /**
     * Precondition: onCreate has run, since that is where progressDialog is created.
     */
    public  final void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each body is loaded as HTML with no base URL. detail, classification and manufacturer fall
     * back to the no_data_about string when TextUtils.isEmpty is true, which covers both null and
     * "". For example, a medicine with an empty manufacturer shows that message in the fourth
     * section. summary has no fallback. Afterwards all four bodies are visible and all four boxes
     * are checked, which reverses the state onCreate sets.
     */
    protected final void showMedicine(MedicineDetail medicine) {
        this.summaryText.loadDataWithBaseURL(null, medicine.summary, "text/html", "UTF8", null);
        this.detailText.loadDataWithBaseURL(null, TextUtils.isEmpty(medicine.detail) ? this.getResources().getString(R.string.no_data_about) : medicine.detail, "text/html", "UTF8", null);
        this.classificationText.loadDataWithBaseURL(null, TextUtils.isEmpty(medicine.classification)? this.getResources().getString(R.string.no_data_about) : medicine.classification, "text/html", "UTF8", null);
        this.manufacturerText.loadDataWithBaseURL(null, TextUtils.isEmpty(medicine.manufacturer)?this.getResources().getString(R.string.no_data_about) : medicine.manufacturer, "text/html", "UTF8", null);

        summaryText.setVisibility(View.VISIBLE);
        detailText.setVisibility(View.VISIBLE);
        classificationText.setVisibility(View.VISIBLE);
        manufacturerText.setVisibility(View.VISIBLE);

        summaryCheck.setChecked(true);
        detailCheck.setChecked(true);
        classificationCheck.setChecked(true);
        manufacturerCheck.setChecked(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_detail);

        this.medicineId = getIntent().getStringExtra("MedicineID");
        if (TextUtils.isEmpty(this.medicineId)) {
            // Failing here means no request is ever sent without an id.
            throw new RuntimeException("No extra: EXTRA_KEY_HEALTH_CATEGORY_ID");
        }

        titleView = (TextView) findViewById(R.id.title);
        // TextView shows a null title extra as empty text.
        titleView.setText(getIntent().getStringExtra("title"));
        backButton = (Button)findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        settingLayout = (FrameLayout)findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);

        summaryLayout = (LinearLayout)findViewById(R.id.summary_layout);
        detailLayout = (LinearLayout)findViewById(R.id.detail_layout);
        classificationLayout = (LinearLayout)findViewById(R.id.classification_layout);
        manufacturerLayout = (LinearLayout)findViewById(R.id.manufacturer_layout);
        // All four headers share one listener, so it has to tell them apart by the clicked view.
        summaryLayout.setOnClickListener(this.clickListener);
        detailLayout.setOnClickListener(this.clickListener);
        classificationLayout.setOnClickListener(this.clickListener);
        manufacturerLayout.setOnClickListener(this.clickListener);

        summaryText = (ArticleWebView)findViewById(R.id.summary_text);
        detailText = (ArticleWebView) findViewById(R.id.detail_text);
        classificationText = (ArticleWebView) findViewById(R.id.classification_text);
        manufacturerText = (ArticleWebView) findViewById(R.id.manufacturer_text);
        // The bodies stay INVISIBLE until showMedicine runs, so empty web views never appear while
        // loading.
        summaryText.setVisibility(View.INVISIBLE);
        detailText.setVisibility(View.INVISIBLE);
        classificationText.setVisibility(View.INVISIBLE);
        manufacturerText.setVisibility(View.INVISIBLE);
        
        summaryCheck = (CheckBox) findViewById(R.id.summary_check);
        detailCheck = (CheckBox) findViewById(R.id.detail_check);
        classificationCheck = (CheckBox) findViewById(R.id.classification_check);
        manufacturerCheck = (CheckBox) findViewById(R.id.manufacturer_check);
        // The unchecked boxes match the hidden bodies; showMedicine changes both together.
        summaryCheck.setChecked(false);
        detailCheck.setChecked(false);
        classificationCheck.setChecked(false);
        manufacturerCheck.setChecked(false);

        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getText(R.string.loading_text));
        progressDialog.show();

        loader = new RequestTask(this.loaderCallback);

        HashMap map = new HashMap();
        // The request parameter uses the same key string as the intent extra.
        map.put("MedicineID", this.medicineId);
        new MedicineDetailRequest(loader, map, getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        if (this.loader != null)
            this.loader.cancel();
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
