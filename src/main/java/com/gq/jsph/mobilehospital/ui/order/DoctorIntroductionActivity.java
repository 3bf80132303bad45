/*
 * Loads and shows one doctor's introduction. onCreate finds the views, sends a DoctorIntroRequest
 * through presenter with the session ID, user name and the "DoctorID" extra, then shows a loading
 * spinner; the response goes to the callback built around this activity, which can reach the
 * package-visible views and dismissProgress. onDestroy cancels the request and closes the spinner.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.http.order.DoctorIntroRequest;
import com.gq.jsph.mobilehospital.model.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class DoctorIntroductionActivity extends Activity {

    static final String CLASS_NAME = DoctorIntroductionActivity.class.getName();

    private TextView titleView;
    ImageView doctorImage;
    TextView doctorTitleView;
    TextView doctorNoView;
    TextView doctorNameView;
    TextView contentView;

    private ProgressDialog progressDialog;

    /**
     * One RequestTask per screen instance, so onDestroy can cancel the request this screen
     * started.
     */
    private RequestTask presenter = new RequestTask(new DoctorIntroCallback(this));

    /**
     * Assumes onCreate has already built the dialog; a dialog that is not showing is left alone.
     */
    public final void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_introduction_list);

        titleView = (TextView) findViewById(R.id.title);
        doctorImage = (ImageView) findViewById(R.id.doctor_img);
        doctorTitleView = (TextView) findViewById(R.id.doctor_title);
        doctorNameView = (TextView) findViewById(R.id.doctor_name);
        doctorNoView = (TextView) findViewById(R.id.doctor_no);
        contentView = (TextView) findViewById(R.id.content);

        titleView.setText(R.string.visit_title);

        findViewById(R.id.back).setOnClickListener(new DoctorIntroBackListener(this));
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
        // Replaces the visit title set a few lines up, so the bar ends up showing the
        // doctor-introduction title.
        titleView.setText(R.string.doctor_introduction);

        Map requestParams = new HashMap();
        // The session's user info supplies the credentials, and the doctor's ID from the intent is
        // sent under the key empno.
        UserInfo userInfo = UserSession.getUserInfo(this);
        requestParams.put("SessionID", userInfo.sessionId);
        requestParams.put("UserName", userInfo.userName);
        requestParams.put("empno", getIntent().getStringExtra("DoctorID"));
        new DoctorIntroRequest(presenter, requestParams, this);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.loading_text));
        // Shown after the request is started; it stays up until dismissProgress is called.
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running when the screen is destroyed, and so closes the
        // spinner that its callback would have closed.
        presenter.cancel();
        dismissProgress();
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
