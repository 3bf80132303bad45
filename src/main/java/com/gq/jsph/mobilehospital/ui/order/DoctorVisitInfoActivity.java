/*
 * Lists a doctor's visit slots and books one of them. onCreate takes the DoctorInfo passed as
 * "OrgDoctorInfo", closes at once if it is missing, else fills the header, installs an empty
 * adapter and asks for the slots by doctor ID behind a spinner; static helpers let package code
 * clear firstLoad and show the stored visitList sorted. Booking comes back through
 * onActivityResult with request code 0: a logged-in user with a card gets a confirmation dialog,
 * and its done button sends the encrypted card password and the chosen slot on a second
 * RequestTask. onDestroy cancels both tasks and closes both dialogs.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.http.order.DoctorVisitListRequest;
import com.gq.jsph.mobilehospital.component.request.http.order.VisitConfirmRequest;
import com.gq.jsph.mobilehospital.model.UserInfo;
import com.gq.jsph.mobilehospital.model.order.DoctorInfo;
import com.gq.jsph.mobilehospital.model.order.DoctorList;
import com.gq.jsph.mobilehospital.model.order.DoctorVisitInfo;
import com.gq.jsph.mobilehospital.ui.order.adapter.DoctorVisitAdapter;
import com.gq.jsph.mobilehospital.ui.user.UserCenterActivity;
import com.gq.jsph.mobilehospital.ui.user.UserLoginActivity;
import com.gq.jsph.mobilehospital.utils.EncryptUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DoctorVisitInfoActivity extends Activity implements View.OnClickListener {

    static final String CLASS_NAME = DoctorVisitInfoActivity.class.getName();

    private TextView titleView;
    private TextView docNameView;
    private TextView docNoView;
    private Button introButton;
    private TextView cardPwdView;

    /**
     * Read from the intent in onCreate; onClick uses it to open the introduction page.
     */
    DoctorInfo doctorInfo;
    private ProgressDialog progressDialog;
    private AlertDialog confirmDialog;

    TextView emptyInfoTip;

    private ListView listView;
    DoctorVisitAdapter adapter;
    DoctorList visitList;
    /**
     * The slot the confirm button books; it is copied from pendingSlot only when the confirmation
     * dialog opens, so a later change to pendingSlot does not alter an open booking.
     */
    DoctorVisitInfo selectedSlot;
    /**
     * Slot waiting for the login and card check in onActivityResult; nothing else in this class
     * reads it.
     */
    DoctorVisitInfo pendingSlot;

    private View.OnClickListener clickListener = new DoctorVisitClickListener(this);

    /**
     * The slot list load and the booking confirmation each have their own RequestTask, and
     * onDestroy cancels both.
     */
    RequestTask presenter = new RequestTask(new DoctorVisitCallback(this));

    /**
     * Starts true and turns false only through clearFirstLoad.
     */
    boolean firstLoad = true;

    private RequestTask confirmPresenter = new RequestTask(new VisitConfirmCallback(this));

    private void showProgress(String text) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    static void clearFirstLoad(DoctorVisitInfoActivity activity) {
        activity.firstLoad = false;
    }

    /** Shows the sorted visit list, or the empty tip when there is nothing to show. */
    static void showVisitList(DoctorVisitInfoActivity activity) {
        // A missing list and an empty list both lead to the empty tip.
        if (activity.visitList != null && !activity.visitList.getVisits().isEmpty()) {
            activity.emptyInfoTip.setVisibility(View.GONE);
            // Sorts the stored list in place before handing it to the adapter, so visitList itself
            // keeps the sorted order.
            Collections.sort(activity.visitList.getVisits(), new DoctorVisitComparator(activity));
            activity.adapter.setData(activity.visitList.getVisits());
        } else {
            activity.emptyInfoTip.setVisibility(View.VISIBLE);
        }
    }

    public final void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return for request code 0 starts the booking; any other result is
        // ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (UserSession.isLoggedIn(this)) {
                if (UserSession.hasCard(this)) {
                    selectedSlot = pendingSlot;
                    confirmDialog = new AlertDialog.Builder(this).create();
                    // Inflated with no parent; the zero spacing passed to setView below lets this
                    // view fill the dialog edge to edge.
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_visit_confirm,
                            null, false);
                    // 医院信息
                    view.findViewById(R.id.visit_info_table).setVisibility(View.GONE);
                    cardPwdView = (TextView) view.findViewById(R.id.visit_confirm_cardpwd);
                    view.findViewById(R.id.visit_confirm_done).setOnClickListener(this);
                    view.findViewById(R.id.visit_confirm_cancel).setOnClickListener(this);
                    ((TextView) view.findViewById(R.id.visit_confirm_title)).setText(R.string.visit_confirm_title_doctor);
                    // A tap outside the dialog does not close it.
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setView(view, 0, 0, 0, 0);
                    confirmDialog.show();
                } else {
                    // With no card the user is sent to the user center instead, and no dialog
                    // opens.
                    Toast.makeText(this, R.string.visit_without_card, Toast.LENGTH_SHORT).show();
                    UserCenterActivity.start(this);
                }
            } else {
                // Not logged in: the user is sent to log in, and the chosen slot stays pending.
                Toast.makeText(this, R.string.visit_without_login, Toast.LENGTH_SHORT).show();
                UserLoginActivity.start(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The back button, the introduction button and both dialog buttons all route through this
        // one listener by view ID.
        switch (v.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.visit_confirm_cancel:
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                break;
            case R.id.visit_confirm_done:
                Map requestParams = new HashMap(6);
                UserInfo userInfo = UserSession.getUserInfo(this);
                requestParams.put("SessionID", userInfo.sessionId);
                requestParams.put("UserName", userInfo.userName);
                // The card number comes from the session; only the card password is typed into the
                // dialog.
                requestParams.put("CardNo", userInfo.cardNo);
                try {
                    // trim() drops spaces around the typed password before it is encrypted.
                    requestParams.put("Password",
                            EncryptUtils.encrypt(cardPwdView.getText().toString().trim()));
                } catch (Exception e) {
                    // The card password is never sent in plain text: nothing is sent.
                    e.printStackTrace();
                    break;
                }
                // These values come from selectedSlot, which onActivityResult fixed when the
                // dialog opened.
                requestParams.put("RsrcDateTypeID", selectedSlot.getRsrcDateTypeId());
                requestParams.put("VisitDate", selectedSlot.getVisitDate());
                // OrgID is sent as an empty string while EmpID carries the slot's employee.
                requestParams.put("OrgID", "");
                requestParams.put("EmpID", selectedSlot.getEmployeeId());
                new VisitConfirmRequest(confirmPresenter, requestParams, this);

                // The spinner shows while the booking runs, and the dialog closes so its done
                // button cannot be pressed again.
                showProgress(getResources().getString(R.string.save_visit_tip));
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                break;
            case R.id.doctor_introduction:
                Intent intent = new Intent(this, DoctorIntroductionActivity.class);
                // DoctorIntroductionActivity reads only the DoctorID extra; DoctorName goes along
                // unread there.
                intent.putExtra("DoctorID", doctorInfo.getId());
                intent.putExtra("DoctorName", doctorInfo.getName());
                this.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_visit_list);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.visit_title);
        docNameView = (TextView) findViewById(R.id.doctor_visit_docname);
        docNoView = (TextView) findViewById(R.id.doctor_visit_docno);

        introButton = (Button) findViewById(R.id.doctor_introduction);
        introButton.setOnClickListener(this);

        emptyInfoTip = (TextView) findViewById(R.id.empty_info_tip);
        emptyInfoTip.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.lv_doctor_visit_list);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
        titleView.setText(R.string.visit_title);

        doctorInfo = (DoctorInfo) getIntent().getSerializableExtra("OrgDoctorInfo");
        if (doctorInfo == null) {
            Toast.makeText(this, R.string.doctor_info_empty, Toast.LENGTH_SHORT).show();
            // finish() does not stop this method; the else branch is what keeps the adapter and
            // the request from being set up.
            finish();
        } else {
            docNameView.setText(String.format(getResources().getString(R.string.doctor_visit_name), doctorInfo.getName()));
            docNoView.setText(String.format(getResources().getString(R.string.doctor_visit_no), doctorInfo.getId()));
            adapter = new DoctorVisitAdapter(this, clickListener);
            // An empty list gives the ListView data to draw before the response arrives.
            adapter.setData(new ArrayList(0));
            listView.setAdapter(adapter);

            Map requestParams = new HashMap();
            requestParams.put("DoctorID", doctorInfo.getId());
            new DoctorVisitListRequest(this.presenter,
                    requestParams, this);
            showProgress(getString(R.string.loading_text));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
        confirmPresenter.cancel();
        // The spinner's callbacks never run once cancelled, and the confirm dialog may still be open.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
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
