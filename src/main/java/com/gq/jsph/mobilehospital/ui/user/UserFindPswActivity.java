/*
 * Runs a forgot-password form with a phone number, a verification code and a new password entered
 * twice. Two RequestTasks, each with its own callback, keep the code request and the final submit
 * separate, so their responses reach different handlers. A Timer field and a FindPswHandler
 * support a countdown for the get-code button, and stopCountdown ends it. checkInput checks the
 * fields in order and shows a toast for the first failure, and onDestroy cancels both tasks and
 * any running timer.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.utils.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

/**
 * 忘记密码
 */
public class UserFindPswActivity extends Activity {
    private TextView titleView;
    private Button backButton;
    /**
     * Package-private so classes in this package, such as the countdown code, can reach the
     * button.
     */
    Button getCodeButton;
    private Button submitButton;
    private FrameLayout settingLayout;
    private ProgressDialog progressDialog;
    // input
    EditText phoneInput;
    EditText codeInput;
    EditText passwordInput;
    EditText confirmInput;
    /**
     * One task per request type, so a pending code request and a pending submit can be cancelled
     * independently.
     */
    RequestTask codeTask;
    RequestTask submitTask;
    /**
     * countdown timer
     */
    Timer countdownTimer = null;
    /**
     * Created at construction, before onCreate, like the listeners below.
     */
    Handler handler = new FindPswHandler(this);

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, UserFindPswActivity.class));
    }

    private ResponseListener codeCallback = new FindPswCodeCallback(this);
    private ResponseListener submitCallback = new FindPswSubmitCallback(this);

    private View.OnClickListener clickListener = new FindPswClickListener(this);

    /**
     * Cancels the countdown timer and notifies the handler with message 1.
     */
    static void stopCountdown(UserFindPswActivity activity) {
        // Static and given the activity, so code outside the instance can call it. Message 1 is
        // posted even when no timer was running, so every call posts one message.
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
        activity.countdownTimer = null;
        activity.handler.sendEmptyMessage(1);
    }

    /**
     * Validates the phone, code and password fields, showing a toast for the first problem found.
     */
    static boolean checkInput(UserFindPswActivity activity) {
        boolean valid = false;
        // TextUtils.isEmpty takes the Editable directly and treats null as empty.
        if (TextUtils.isEmpty(activity.phoneInput.getText())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.mobile_no_not_null), Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isValidPhone(activity.phoneInput.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.et_the_true_phone_num), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.codeInput.getText())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.true_code_notnull), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.passwordInput.getText())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.password_not_null), Toast.LENGTH_SHORT).show();
        } else if (activity.passwordInput.getText().toString().length() < 6) {
            Toast.makeText(activity, activity.getResources().getString(R.string.et_the_length_of_text_6), Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isValidPassword(activity.passwordInput.getText().toString().trim())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.psw_not_true), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.confirmInput.getText())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.ok_password_notnull), Toast.LENGTH_SHORT).show();
        } else if (activity.confirmInput.getText().toString().length() < 6) {
            Toast.makeText(activity, activity.getResources().getString(R.string.et_the_length_of_text_6), Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isValidPassword(activity.confirmInput.getText().toString().trim())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.ok_password_nottrue), Toast.LENGTH_SHORT).show();
        } else if (!activity.passwordInput.getText().toString().equals(activity.confirmInput.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.login_password_unanimous), Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    public final void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading_text));
        progressDialog.show();
    }

    public final void hideLoading() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_find_psw);
        // Created here so hideLoading has a dialog to check before the first request.
        progressDialog = new ProgressDialog(this);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.user_find_psw_forget);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        getCodeButton = (Button) findViewById(R.id.btn_getcode);
        getCodeButton.setOnClickListener(clickListener);
        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        submitButton = (Button) findViewById(R.id.registration);
        submitButton.setOnClickListener(clickListener);

        passwordInput = (EditText) findViewById(R.id.password);
        phoneInput = (EditText) findViewById(R.id.phone);
        codeInput = (EditText) findViewById(R.id.code);
        confirmInput = (EditText) findViewById(R.id.psw_confirm);

        // request
        codeTask = new RequestTask(codeCallback);
        submitTask = new RequestTask(submitCallback);
    }

    @Override
    protected void onDestroy() {
        codeTask.cancel();
        submitTask.cancel();
        // Cancelling stops any further countdown ticks after the screen is gone; the field is left
        // as it is.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume for Umeng session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
