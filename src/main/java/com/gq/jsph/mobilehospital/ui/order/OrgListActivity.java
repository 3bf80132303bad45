/*
 * Lists the departments of one department type and opens a booking page for the chosen one.
 * onCreate reads the "OrgTypeInfo" extra for the title and the OrgTypeID request parameter,
 * installs an empty adapter and shows a spinner while OrgListRequest runs through presenter.
 * Package code records the chosen row in selectedPosition, and openVisitInfo then starts the
 * normal or the doctor visit page with that department as the "OrgInfo" extra; clearSelection
 * resets the selected flag on every loaded department.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.http.order.OrgListRequest;
import com.gq.jsph.mobilehospital.model.order.OrgInfo;
import com.gq.jsph.mobilehospital.model.order.OrgTypeInfo;
import com.gq.jsph.mobilehospital.ui.order.adapter.OrgAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 科室列表
 *
 */
public class OrgListActivity extends Activity {
    private TextView titleView;

    /**
     * Package-visible; onCreate only looks them up and sets no listener on them.
     */
    View normalVisitButton;
    View doctorVisitButton;
    private OrgTypeInfo orgTypeInfo;
    private ProgressDialog progressDialog;
    private ListView listView;
    OrgAdapter adapter;

    /**
     * INVALID_POSITION means no department is selected, and openVisitInfo does not proceed then.
     */
    int selectedPosition = AdapterView.INVALID_POSITION;

    private Toast toast;

    /**
     * Built in onCreate from callback, so it is null until then and onDestroy checks for that.
     */
    private RequestTask presenter;
    private ResponseListener callback = new OrgListCallback(this);
    /**
     * Wired to the back button in onCreate.
     */
    View.OnClickListener clickListener = new OrgListBackListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new OrgItemClickListener(this);

    /** Opens the normal or the doctor visit page for the selected department. */
    static void openVisitInfo(OrgListActivity activity, int viewId) {
        if (AdapterView.INVALID_POSITION != activity.selectedPosition) {
            Intent intent = new Intent(activity,
                    viewId == R.id.visit_type_normal ? OrgVisitInfoActivity.class : OrgDocVisitInfoActivity.class);
            // The position indexes the adapter's current data, so it has to refer to a row still
            // loaded there.
            intent.putExtra("OrgInfo", (OrgInfo) activity.adapter.getItem(activity.selectedPosition));
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "\u8bf7\u9009\u62e9\u9884\u7ea6\u7684\u79d1\u5ba4\uff01", Toast.LENGTH_SHORT).show();
        }
    }

    static void clearSelection(OrgListActivity activity) {
        // The cast assumes getData returns an ArrayList of OrgInfo; onCreate seeds the adapter
        // with an ArrayList.
        for (OrgInfo orgInfo : (ArrayList<OrgInfo>) activity.adapter.getData()) {
            orgInfo.setSelected(false);
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reuses one application-context Toast, so repeated tips replace its text instead of queueing
     * new toasts.
     */
    final void showToast(int tip) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), tip, Toast.LENGTH_SHORT);
        } else {
            toast.setText(tip);
        }
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_list);
        orgTypeInfo = (OrgTypeInfo) getIntent().getSerializableExtra("OrgTypeInfo");
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(orgTypeInfo.getName());
        findViewById(R.id.back).setOnClickListener(clickListener); // 返回上一页
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE); // 设置按钮
        this.listView = ((ListView) findViewById(R.id.lv_org_list));
        this.listView.setOnItemClickListener(itemClickListener);
        this.normalVisitButton = findViewById(R.id.visit_type_normal);
        this.doctorVisitButton = findViewById(R.id.visit_type_doctor);
        this.adapter = new OrgAdapter(this);
        // An empty ArrayList lets the list draw and clearSelection iterate before the response
        // arrives.
        this.adapter.setData(new ArrayList());
        this.listView.setAdapter(this.adapter);
        presenter = new RequestTask(this.callback);
        Map requestParams = new HashMap();
        requestParams.put("OrgTypeID", orgTypeInfo.getId());
        new OrgListRequest(presenter, requestParams, this);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getResources().getString(R.string.loading_text));
        }
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (this.presenter != null) {
            this.presenter.cancel();
        }
        // A cancelled request never reaches the callback that dismisses the spinner.
        dismissProgress();
        // Here the request is cancelled and the spinner closed before super.onDestroy, the reverse
        // of the order in the other screens.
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
