/*
 * Runs a balance query screen that switches between an input panel, a progress panel and a result
 * panel inside one layout. Button clicks go to a BalanceClickListener and request responses go to
 * a BalanceRequestCallback, and both are built around this activity. The three public show methods
 * set which panels are visible for each state. One RequestTask is created in onCreate and
 * cancelled in onDestroy, and each pause and resume is reported to Umeng analytics.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.model.AccountInfo;
import com.umeng.analytics.MobclickAgent;

/**
 * 余额查询
 */
public class UserBalanceActivity extends Activity {
    private Button confirmButton;
    private Button cancelButton;

    /**
     * After any show method runs, inputLayout is hidden and statusLayout is visible, with exactly
     * one of progressLayout and resultLayout shown inside it.
     */
    private LinearLayout inputLayout;
    private LinearLayout statusLayout;
    private LinearLayout progressLayout;
    private LinearLayout resultLayout;
    private TextView messageView;
    private Button successButton;
    // 输入数据
    EditText passwordInput;
    /**
     * Package-private, so classes in this package can reach it; it stays null until onCreate
     * assigns it.
     */
    RequestTask requestTask;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, UserBalanceActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this callback
     * and the click listener receive an activity whose views are all still null.
     */
    private ResponseListener requestCallback = new BalanceRequestCallback(this);

    private View.OnClickListener clickListener = new BalanceClickListener(this);

    public final void showLoading() {
        inputLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
    }

    public final void showBalance(AccountInfo accountInfo) {
        inputLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        // accountInfo must not be null; its balance is appended to a fixed label.
        messageView.setText("当前余额：" + accountInfo.balance);
    }

    public final void showQueryFailed(String msg) {
        inputLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        // The failure state swaps the result button's background and turns the message red.
        successButton.setBackgroundResource(R.drawable.order_failed);
        messageView.setTextColor(getResources().getColor(R.color.red));

        // With msg "timeout" the text is the failure string, a colon, a newline and "timeout"; a
        // null or empty msg leaves only the failure string.
        StringBuffer sb = new StringBuffer();
        sb.append(getResources().getString(R.string.user_balance_tv_bind_failed));
        if (!TextUtils.isEmpty(msg)) {
            sb.append(":\n" + msg);
        }
        messageView.setText(sb.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_balance);

        cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(clickListener);
        confirmButton = (Button) findViewById(R.id.edit_commit);
        confirmButton.setOnClickListener(clickListener);
        // input
        passwordInput = (EditText) findViewById(R.id.treatement_card_password);
        inputLayout = (LinearLayout) findViewById(R.id.layout01);
        statusLayout = (LinearLayout) findViewById(R.id.layout02);
        progressLayout = (LinearLayout) findViewById(R.id.layout_progressbar);
        resultLayout = (LinearLayout) findViewById(R.id.layout_bind_success);
        messageView = (TextView) findViewById(R.id.message);
        successButton = (Button) findViewById(R.id.success);
        // request
        requestTask = new RequestTask(requestCallback);
    }

    @Override
    protected void onDestroy() {
        // Needs the task from onCreate; cancelling here ties the request's lifetime to this
        // screen.
        requestTask.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Umeng pause and resume calls are kept in pairs so the page's session time is
        // recorded.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
