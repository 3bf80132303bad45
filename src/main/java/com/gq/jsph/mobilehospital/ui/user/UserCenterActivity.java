/*
 * Shows the personal center for a logged-in user, with the login name, real name, card id and
 * balance taken from UserInfoManager. Whether the card details or a bind prompt appear depends
 * only on whether the stored card id is empty, and refreshUserInfo re-checks this on every resume.
 * Clicks go to a CenterClickListener, request responses go to a CenterRequestCallback, and the
 * bind, unbind and logout confirmations go to their own dialog listeners; all of these are built
 * around this activity. The logout path clears the stored user info, opens the login screen and
 * finishes this one.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserInfoManager;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人中心
 */
public class UserCenterActivity extends Activity {
    private TextView titleView;
    private TextView loginNameView;
    private TextView loginNameView01;
    private TextView realNameView;
    private TextView cardIdView;
    private TextView balanceView;
    private Button backButton;
    private FrameLayout settingLayout;
    private LinearLayout modifyInfoLayout;
    private LinearLayout changePswLayout;
    private LinearLayout userInfoLayout;
    private LinearLayout outRecordsLayout;
    private LinearLayout imageRecordsLayout;
    private LinearLayout bindCardLayout;
    private Button balanceButton;
    private Button bindCardButton;
    private Button unbindCardButton;
    private Button exitButton;
    private ProgressDialog progressDialog;
    RequestTask requestTask;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, UserCenterActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an existing instance in the
        // task, so repeated openings do not pile up copies.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // obtain the existed activity
        ctx.startActivity(intent);
    }

    /** 已登录时打开个人中心，否则打开登录界面（各界面的设置按钮） */
    public static void startOrLogIn(Context ctx) {
        if (UserSession.isLoggedIn(ctx)) {
            start(ctx);
        } else {
            UserLoginActivity.start(ctx);
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so these helpers receive an
     * activity whose views are still null.
     */
    private ResponseListener requestCallback = new CenterRequestCallback(this);

    private View.OnClickListener clickListener = new CenterClickListener(this);

    /**
     * Reads the stored user info three times. An empty or null cardId shows the bind prompt and
     * hides both the card details and the unbind button; any other value does the reverse. This
     * method runs from onCreate and again from every onResume, so changes made on other screens
     * appear when the user comes back.
     */
    private void refreshUserInfo() {
        String cardId = UserInfoManager.getUserInfo(this).cardId;// card id
        cardIdView.setText(cardId);
        balanceView.setText(UserInfoManager.getUserInfo(this).balance);// balance
        realNameView.setText(UserInfoManager.getUserInfo(this).realName);// real name
        if (TextUtils.isEmpty(cardId)) {// 未绑定
            userInfoLayout.setVisibility(View.GONE);
            bindCardLayout.setVisibility(View.VISIBLE);
            unbindCardButton.setVisibility(View.GONE);
        } else {
            userInfoLayout.setVisibility(View.VISIBLE);
            bindCardLayout.setVisibility(View.GONE);
            unbindCardButton.setVisibility(View.VISIBLE);
        }
    }

    public final void showLoading() {
        // onCreate already creates the dialog, so this only builds a new one if the field was
        // cleared.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading_text));
        progressDialog.show();
    }

    public final void hideLoading() {
        // Does nothing when there is no dialog or it is already hidden, so calling it twice, as
        // onDestroy may, is harmless.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public final void logout() {
        // Clears the stored info before opening login, then finishes so Back cannot return to a
        // center screen for a logged-out user.
        UserInfoManager.clearUserInfo(this);
        UserLoginActivity.start(this);
        this.finish();
    }

    /**
     * A card is bound when "patientcard_id" in the "data" preferences is not empty.
     */
    public final boolean hasBoundCard() {
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
        // A missing key falls back to "", so it counts as unbound.
        String id = sp.getString("patientcard_id", "");
        if (!TextUtils.isEmpty(id)) {
            return true;
        }
        return false;
    }

    public final void showBindDialog() {
        // A null negative listener just dismisses the dialog; only the positive button reaches
        // CenterBindDialogListener.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.dialog__bind_card_title))
                .setMessage(getResources().getString(R.string.dialog__bind_card_msg))
                .setPositiveButton(getResources().getString(R.string.dialog_btn_yes), new CenterBindDialogListener(this))
                .setNegativeButton(getResources().getString(R.string.dialog_btn_no), null)
                .show();
    }

    public final void showUnbindDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.dialog__bind_card_title))
                .setMessage(getResources().getString(R.string.dialog_unbind_card_msg))
                .setPositiveButton(getResources().getString(R.string.dialog_btn_yes), new CenterUnbindDialogListener(this))
                .setNegativeButton(getResources().getString(R.string.dialog_btn_no), null)
                .show();
    }

    /**
     * The title resource id is passed directly here, while the other dialogs resolve their titles
     * to strings first.
     */
    public final void showLogoutDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog__bind_card_title)
                .setMessage(getResources().getString(R.string.user_center_logout_confirm))
                .setPositiveButton(getResources().getString(R.string.personal_setting_confirm), new CenterLogoutDialogListener(this))
                .setNegativeButton(getResources().getString(R.string.personal_setting_cancel), null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK is handled; every other result is ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // logout
            finish();
            UserLoginActivity.start(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // Creating the dialog here gives hideLoading something to check even before any request
        // has run.
        progressDialog = new ProgressDialog(this);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_user_center);
        loginNameView = (TextView) findViewById(R.id.login_name);
        // The login name fields are filled once here and are not updated by refreshUserInfo on
        // resume.
        loginNameView.setText(UserInfoManager.getUserInfo(this).loginName);
        loginNameView01 = (TextView) findViewById(R.id.login_name_01);
        loginNameView01.setText(UserInfoManager.getUserInfo(this).loginName);
        realNameView = (TextView) findViewById(R.id.real_name);
        realNameView.setText(UserInfoManager.getUserInfo(this).realName);
        cardIdView = (TextView) findViewById(R.id.user_card_id);
        balanceView = (TextView) findViewById(R.id.user_card_balance);

        balanceButton = (Button) findViewById(R.id.btn_balance);
        balanceButton.setOnClickListener(clickListener);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        bindCardButton = (Button) findViewById(R.id.btn_bind_card);
        bindCardButton.setOnClickListener(clickListener);

        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        // INVISIBLE hides the settings area but keeps its space in the title bar.
        settingLayout.setVisibility(View.INVISIBLE);
        exitButton = (Button) findViewById(R.id.exit);
        exitButton.setOnClickListener(clickListener);
        unbindCardButton = (Button) findViewById(R.id.unbind_card);
        unbindCardButton.setOnClickListener(clickListener);

        modifyInfoLayout = (LinearLayout) findViewById(R.id.layout_modify_info);
        modifyInfoLayout.setOnClickListener(clickListener);
        changePswLayout = (LinearLayout) findViewById(R.id.layout_change_psw);
        changePswLayout.setOnClickListener(clickListener);
        outRecordsLayout = (LinearLayout) findViewById(R.id.layout_out_patient_records);
        outRecordsLayout.setOnClickListener(clickListener);
        imageRecordsLayout = (LinearLayout) findViewById(R.id.layout_image_check_records);
        imageRecordsLayout.setOnClickListener(clickListener);

        userInfoLayout = (LinearLayout) findViewById(R.id.user_info_layout);
        bindCardLayout = (LinearLayout) findViewById(R.id.bind_card_layout);
        // Must come after every view that refreshUserInfo touches has been looked up, or it would
        // fail on a null view.
        refreshUserInfo();

        requestTask = new RequestTask(requestCallback);
    }

    @Override
    protected void onDestroy() {
        requestTask.cancel();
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
        // Runs after onCreate on first launch as well, so the user info is read twice on startup.
        refreshUserInfo();
    }
}
