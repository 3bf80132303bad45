/*
 * Runs a change-password form with old, new and confirm fields. checkInput validates the fields in
 * a fixed order and shows a toast for the first problem it finds. A ChangePsdClickListener handles
 * the back and submit buttons, and a ChangePsdRequestCallback handles responses; both are built
 * around this activity, and showLoading and hideLoading control a spinner dialog around a request.
 * A result with code 1001 and RESULT_OK closes the screen.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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

public class UserChangePsdActivity extends Activity {
    private TextView titleView;
    private Button backButton;
    private Button submitButton;
    private FrameLayout settingLayout;
    private ProgressDialog progressDialog;
    // input
    EditText oldPasswordInput;
    /**
     * Package-private so checkInput and the helper classes in this package can read the entered
     * text.
     */
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    RequestTask requestTask;

    /**
     * Created during construction, ahead of onCreate, while the input fields are still null.
     */
    private ResponseListener requestCallback = new ChangePsdRequestCallback(this);

    private View.OnClickListener clickListener = new ChangePsdClickListener(this);

    /**
     * Validates the three password fields, showing a toast for the first problem found.
     */
    static boolean checkInput(UserChangePsdActivity activity) {
        // Checks the old password, then the new one, then the confirmation, each for empty text,
        // for fewer than 6 characters and then for ValidateUtils.isValidPassword. After those, the
        // confirmation must equal the new password. Only the first failing check shows a toast.
        // For example, an old password of "abc" fails the length check and returns false without
        // looking at the other fields.
        boolean valid = false;
        if (TextUtils.isEmpty(activity.oldPasswordInput.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.old_password_notnull), Toast.LENGTH_SHORT).show();
        } else if (activity.oldPasswordInput.getText().toString().length() < 6) {
            Toast.makeText(activity, activity.getResources().getString(R.string.et_the_length_of_text_6), Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isValidPassword(activity.oldPasswordInput.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.psw_not_true), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.newPasswordInput.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.new_password_notnull), Toast.LENGTH_SHORT).show();
        } else if (activity.newPasswordInput.getText().toString().length() < 6) {
            Toast.makeText(activity, activity.getResources().getString(R.string.new_password_not6), Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isValidPassword(activity.newPasswordInput.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.new_password_nottrue), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.confirmPasswordInput.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.ok_password_notnull), Toast.LENGTH_SHORT).show();
        } else if (activity.confirmPasswordInput.getText().toString().length() < 6) {
            Toast.makeText(activity, activity.getResources().getString(R.string.ok_password_not6), Toast.LENGTH_SHORT).show();
        } else if (!ValidateUtils.isValidPassword(activity.confirmPasswordInput.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.ok_password_nottrue), Toast.LENGTH_SHORT).show();
        } else if (!activity.confirmPasswordInput.getText().toString().equals(activity.newPasswordInput.getText().toString())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.two_password_unanimous), Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    public final void showLoading() {
        // Creates a dialog if none exists; the settings below are applied on every call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading_text));
        progressDialog.show();
    }

    public final void hideLoading() {
        // A no-op when there is no dialog or it is not showing.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1001 with RESULT_OK closes this screen; other results leave it open.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        // Created up front so hideLoading has a dialog to check before the first request.
        progressDialog = new ProgressDialog(this);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_change_psd);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        // INVISIBLE rather than GONE keeps the title bar layout unchanged.
        settingLayout.setVisibility(View.INVISIBLE);
        submitButton = (Button) findViewById(R.id.registration);
        submitButton.setOnClickListener(clickListener);
        oldPasswordInput = (EditText) findViewById(R.id.old_password);
        newPasswordInput = (EditText) findViewById(R.id.new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.password_config);

        // Needs requestCallback, which the field initializer has already set.
        requestTask = new RequestTask(requestCallback);
    }

    @Override
    protected void onDestroy() {
        // Assumes onCreate created requestTask.
        requestTask.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Kept paired with the onResume call for Umeng session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
