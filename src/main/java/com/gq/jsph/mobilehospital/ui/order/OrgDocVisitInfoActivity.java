/*
 * Shows a department's weekly timetable of doctors and opens a doctor's slot list on tap. onCreate
 * builds seven WeekRow entries, each with morning and afternoon sub-tables, sorts them with
 * WeekRowComparator, adds each to the table with a divider after it, then requests the schedule
 * for the "OrgInfo" extra's ID behind a spinner. fillSchedule later spreads doctorSchedule's
 * doctors over those rows, tagging each name view with its DoctorInfo for doctorClickListener, and
 * openDoctorVisit passes a DoctorInfo on under the "OrgDoctorInfo" key that
 * DoctorVisitInfoActivity reads.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.http.order.OrgDocVisitRequest;
import com.gq.jsph.mobilehospital.model.order.DoctorInfo;
import com.gq.jsph.mobilehospital.model.order.DoctorSchedule;
import com.gq.jsph.mobilehospital.model.order.OrgInfo;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrgDocVisitInfoActivity extends Activity {

    static final String CLASS_NAME = OrgDocVisitInfoActivity.class.getName();

    private TextView titleView;
    private TableLayout visitTable;

    OrgInfo orgInfo;
    private ProgressDialog progressDialog;
    DoctorSchedule doctorSchedule;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Holds WeekRow objects; after the sort in onCreate, fillSchedule looks them up by position
     * weekday - 1.
     */
    List weekRows = new ArrayList();
    /**
     * Indexed by weekday - Calendar.MONDAY, so index 0 to 6 for the seven rows.
     */
    private String[] weekdayNames = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    View.OnClickListener doctorClickListener = new OrgDocVisitClickListener(this);

    private View.OnClickListener backClickListener = new OrgDocVisitBackListener(this);

    /**
     * Starts true and turns false only through clearFirstLoad.
     */
    boolean firstLoad = true;

    RequestTask presenter = new RequestTask(new OrgDocVisitCallback(this));

    /**
     * Puts each doctor into the row of its weekday; the schedule code's fourth character is the
     * weekday and its last character the period ("1" morning, "3" afternoon).
     */
    static void fillSchedule(OrgDocVisitInfoActivity activity) {
        // No schedule or an empty doctor list leaves every row empty.
        if (activity.doctorSchedule != null && !activity.doctorSchedule.getDoctors().isEmpty()) {
            for (int i = 0; i < activity.doctorSchedule.getDoctors().size(); i++) {
                DoctorInfo docInfo = activity.doctorSchedule.getDoctors().get(i);
                // Example: a code whose fourth character is "5" and last character "3" puts that
                // doctor in the afternoon table of weekRows.get(4).
                int weekday = Integer.parseInt(docInfo.getScheduleCode().substring(3, 4));
                // A period other than "1" or "3" matches neither branch, so that doctor is
                // skipped.
                String period = docInfo.getScheduleCode().substring(docInfo.getScheduleCode().length() - 1,
                        docInfo.getScheduleCode().length());
                if ("1".equals(period)) {
                    ((WeekRow) activity.weekRows.get(weekday - 1)).amDoctors.add(docInfo);
                    // Each doctor gets a sub-row of its own, inflated without a parent and then
                    // added to the table.
                    TableRow subRow = (TableRow) LayoutInflater.from(activity)
                            .inflate(R.layout.activity_org_doctor_visit_info_sub_row, null);
                    ((WeekRow) activity.weekRows.get(weekday - 1)).amTable.addView(subRow);
                    // The morning branch hides the second name slot of the sub-row; the afternoon
                    // branch leaves it as inflated.
                    subRow.findViewById(R.id.org_doctor_visit_doc2).setVisibility(View.GONE);
                    TextView doctorView = (TextView) subRow.findViewById(R.id.org_doctor_visit_doc1);
                    doctorView.setText(docInfo.getName());
                    // Each name view carries its DoctorInfo in the tag, and all of them share
                    // doctorClickListener.
                    doctorView.setTag(docInfo);
                    doctorView.setOnClickListener(activity.doctorClickListener);
                } else if ("3".equals(period)) {
                    ((WeekRow) activity.weekRows.get(weekday - 1)).pmDoctors.add(docInfo);
                    TableRow subRow = (TableRow) LayoutInflater.from(activity)
                            .inflate(R.layout.activity_org_doctor_visit_info_sub_row, null);
                    ((WeekRow) activity.weekRows.get(weekday - 1)).pmTable.addView(subRow);
                    TextView doctorView = (TextView) subRow.findViewById(R.id.org_doctor_visit_doc1);
                    doctorView.setText(docInfo.getName());
                    doctorView.setTag(docInfo);
                    doctorView.setOnClickListener(activity.doctorClickListener);
                }
            }
        }
    }

    static void clearFirstLoad(OrgDocVisitInfoActivity activity) {
        activity.firstLoad = false;
    }

    public final void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected final void openDoctorVisit(DoctorInfo docInfo) {
        Intent intent = new Intent(this, DoctorVisitInfoActivity.class);
        intent.putExtra("OrgDoctorInfo", docInfo);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_doctor_visit_info);
        titleView = (TextView) findViewById(R.id.title);
        visitTable = (TableLayout) findViewById(R.id.visit_info_table);
        findViewById(R.id.back).setOnClickListener(backClickListener); // 返回上一页
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE); // 设置按钮

        for (int i = 0; i < 7; i++) {
            WeekRow row = new WeekRow();
            // Weekdays run from Calendar.MONDAY (2) for i = 0 up to 8 for i = 6, so the name
            // lookup below subtracts Calendar.MONDAY to get back to 0 through 6.
            row.weekday = i + Calendar.MONDAY;
            row.rowView = (TableRow) LayoutInflater.from(this).inflate(R.layout.activity_org_doctor_visit_info_row, null);
            row.amTable = (TableLayout) row.rowView.findViewById(R.id.row_am_visit);
            row.pmTable = (TableLayout) row.rowView.findViewById(R.id.row_pm_visit);
            row.weekdayView = (TextView) row.rowView.findViewById(R.id.row_weekday);
            // The row view carries its WeekRow in the tag.
            row.rowView.setTag(row);

            row.weekdayView.setText(weekdayNames[row.weekday - Calendar.MONDAY]);
            this.weekRows.add(row);
        }

        // The row order on screen, and which row fillSchedule fills for each weekday number, both
        // follow this comparator's order.
        Collections.sort(weekRows, new WeekRowComparator(this));

        for (Iterator iterator = weekRows.iterator(); iterator.hasNext(); ) {

            WeekRow row = (WeekRow) iterator.next();

            visitTable.addView(row.rowView);

            // A plain view with the divider drawable as background is added after each row,
            // including the last.
            View divider = new View(this);

            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            divider.setBackgroundResource(R.drawable.list_view_divider);

            visitTable.addView(divider);
        }

        orgInfo = (OrgInfo) getIntent().getSerializableExtra("OrgInfo");
        // The department passed in from the list screen names the page and supplies the OrgID for
        // the request.
        titleView.setText((orgInfo.getName()));

        Map requestParams = new HashMap();
        requestParams.put("OrgID", orgInfo.getId());
        new OrgDocVisitRequest(presenter, requestParams, this);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // getText keeps any styling of the string resource, unlike getString.
        progressDialog.setMessage(getResources().getText(R.string.loading_text));
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
        // A cancelled request never reaches the callback that dismisses the spinner.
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
