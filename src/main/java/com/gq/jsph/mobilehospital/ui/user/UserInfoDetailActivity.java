/*
 * Runs a screen that takes a treatment card number and submits it through a single RequestTask. An
 * InfoClickListener handles the back and submit buttons, an InfoRequestCallback handles the
 * response, and showLoading and hideLoading wrap the request with a spinner dialog. The task lives
 * from onCreate to onDestroy.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 绑定用户信息
 */
public class UserInfoDetailActivity extends Activity {

    private Button backButton;
    private FrameLayout settingLayout;
    private TextView titleView;
    private Button submitButton;
    private ProgressDialog progressDialog;
    /**
     * Package-private so classes in this package can read the entered card number.
     */
    EditText treatmentCardInput;
    RequestTask requestTask;

    /**
     * Built at construction, before onCreate has looked up any views.
     */
    private ResponseListener requestCallback = new InfoRequestCallback(this);

    private View.OnClickListener clickListener = new InfoClickListener(this);

    public final void showLoading() {
        // Uses the dialog from onCreate without a null check, so this must only be called after
        // onCreate.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading_text));
        progressDialog.show();
    }

    public final void hideLoading() {
        // Dismisses the dialog only if it is showing, so extra calls do nothing.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_detail);
        progressDialog = new ProgressDialog(this);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_user_info_bind);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        submitButton = (Button) findViewById(R.id.edit_commit);
        submitButton.setOnClickListener(clickListener);
        treatmentCardInput = (EditText) findViewById(R.id.treatement_card);

        // Created after the views, and cancelled in onDestroy.
        requestTask = new RequestTask(requestCallback);
    }

    @Override
    protected void onDestroy() {
        requestTask.cancel();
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
