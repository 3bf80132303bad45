/*
 * Runs a treatment-card binding screen that takes a card number and password and then switches
 * from the input panel to either a progress panel or a result panel. A BindCardClickListener
 * handles the confirm and cancel buttons, and a BindCardRequestCallback handles request responses;
 * both are built around this activity. showLoading, showBindSuccess and showBindFailed each set
 * the panel visibility for one state. The single RequestTask lives from onCreate to onDestroy, and
 * pause and resume are reported to Umeng analytics.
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
import com.umeng.analytics.MobclickAgent;

/**
 * 诊疗卡绑定
 */
public class UserBindCardActivity extends Activity {

    private Button confirmButton;
    private Button cancelButton;

    /**
     * Each show method hides inputLayout, shows statusLayout, and shows exactly one of
     * progressLayout and resultLayout.
     */
    private LinearLayout inputLayout;
    private LinearLayout statusLayout;
    private LinearLayout progressLayout;
    private LinearLayout resultLayout;
    private TextView messageView;
    private TextView cardIdView;
    private Button successButton;
    // 输入数据
    EditText cardInput;
    EditText passwordInput;
    RequestTask requestTask;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, UserBindCardActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Built during construction, before onCreate, so the callback and click listener get an
     * activity whose views are not yet looked up.
     */
    private ResponseListener requestCallback = new BindCardRequestCallback(this);

    private View.OnClickListener clickListener = new BindCardClickListener(this);

    public final void showLoading() {
        inputLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
    }

    public final void showBindSuccess() {
        inputLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        messageView.setText("绑定成功");
        // The card number is read from the input at the moment of display and shown with the
        // result.
        cardIdView.setText(cardInput.getText().toString());
    }

    public final void showBindFailed(String msg) {
        inputLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        // The failure view also echoes the entered card number, so the user can see which card was
        // rejected.
        cardIdView.setText(cardInput.getText().toString());
        successButton.setBackgroundResource(R.drawable.order_failed);
        messageView.setTextColor(getResources().getColor(R.color.red));

        // A non-empty msg is added after a colon and a newline; a null or empty msg gives just the
        // failure string.
        StringBuffer sb = new StringBuffer();
        sb.append(getResources().getString(R.string.user_bindcard_tv_bind_failed));
        if (!TextUtils.isEmpty(msg)) {
            sb.append(":\n" + msg);
        }
        messageView.setText(sb.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to come before setContentView, because Android accepts window features only before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_patientcard);

        cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(clickListener);
        confirmButton = (Button) findViewById(R.id.edit_commit);
        confirmButton.setOnClickListener(clickListener);
        // input
        cardInput = (EditText) findViewById(R.id.treatement_card);
        passwordInput = (EditText) findViewById(R.id.treatement_card_password);
        inputLayout = (LinearLayout) findViewById(R.id.layout01);
        statusLayout = (LinearLayout) findViewById(R.id.layout02);
        progressLayout = (LinearLayout) findViewById(R.id.layout_progressbar);
        resultLayout = (LinearLayout) findViewById(R.id.layout_bind_success);
        messageView = (TextView) findViewById(R.id.message);
        cardIdView = (TextView) findViewById(R.id.card_id);
        successButton = (Button) findViewById(R.id.success);
        // request
        requestTask = new RequestTask(requestCallback);
    }

    @Override
    protected void onDestroy() {
        // Relies on onCreate having created requestTask.
        requestTask.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call so Umeng can record the page's session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
