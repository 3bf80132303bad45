/*
 * Shows the summary of a booked appointment, built from intent extras: time slot, department,
 * doctor, price and order number. A booking holds either a department slot (OrgVisitInfo with
 * OrgInfo) or a doctor slot (DoctorVisitInfoByDoctorID with DoctorName), and the department branch
 * wins when both are present. The order number always comes from the SaveVisitInfo extra. The back
 * button closes the screen; the other button opens the user centre or the login screen and then
 * closes.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.model.order.DoctorVisitInfo;
import com.gq.jsph.mobilehospital.model.order.OrgInfo;
import com.gq.jsph.mobilehospital.model.order.OrgVisitInfo;
import com.gq.jsph.mobilehospital.model.order.SaveVisitInfo;
import com.gq.jsph.mobilehospital.ui.user.UserCenterActivity;
import com.gq.jsph.mobilehospital.ui.user.UserLoginActivity;
import com.gq.jsph.mobilehospital.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

public class VisitDetailActivity extends Activity implements View.OnClickListener {
	protected static final String TAG = VisitDetailActivity.class.getName();

	private TextView titleView;
	private TextView timeView; // 预约时间
	private TextView deptView; // 预约科室
	private TextView nameView; // 预约医生
	private TextView priceView; // 金额
	private TextView numView; // 预约号
	private TextView expertView; // 医生职称
	private Button backToCenterButton;
	private OrgVisitInfo orgVisitInfo; // 科室就诊信息
	private OrgInfo orgInfo; // 科室信息
	private DoctorVisitInfo doctorVisitInfo; // 医生就诊信息
	private SaveVisitInfo saveVisitInfo; // 预约就诊信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.make_appointment_text);

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);

		timeView = (TextView) findViewById(R.id.tv_order_time);
		numView = (TextView) findViewById(R.id.tv_order_num);
		deptView = (TextView) findViewById(R.id.tv_order_dept);
		nameView = (TextView) findViewById(R.id.tv_order_name);
		priceView = (TextView) findViewById(R.id.tv_order_price);
		expertView = (TextView) findViewById(R.id.tv_expert);

		backToCenterButton = (Button) findViewById(R.id.bt_back_to_user_center);
		backToCenterButton.setOnClickListener(this);

		orgVisitInfo = (OrgVisitInfo) getIntent()
				.getSerializableExtra("OrgVisitInfo");
		orgInfo = (OrgInfo) getIntent().getSerializableExtra("OrgInfo");
		doctorVisitInfo = (DoctorVisitInfo) getIntent()
				.getSerializableExtra("DoctorVisitInfoByDoctorID");
		saveVisitInfo = (SaveVisitInfo) getIntent()
				.getSerializableExtra("SaveVisitInfo");
		// With no visit info, or with no SaveVisitInfo extra, there is nothing to show, so the
		// screen reports this and closes. The return keeps the rest of onCreate from reading null
		// fields.
		if ((orgVisitInfo == null && doctorVisitInfo == null) || saveVisitInfo == null) {
			Toast.makeText(this, R.string.visit_info_empty, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// A department slot without its OrgInfo extra falls through to the doctor check; if no
		// doctor slot is present either, only the order number is filled.
		if (orgVisitInfo != null && orgInfo != null) {
			// The time text is the visit date followed by the label DateUtils.getTimeSlot derives
			// from the slot type id.
			String visitTime = orgVisitInfo.visitDate() + " "
					+ DateUtils.getTimeSlot(orgVisitInfo.rsrcDateTypeId());
			timeView.setText(visitTime);
			deptView.setText(orgInfo.orgName());
			expertView.setText(R.string.expert_zk);
			// 4.5 is kept when the price text is missing or not a number, since Double.parseDouble
			// throws in both cases. For example, "12" shows as 12.00 followed by the currency
			// string, while "abc" shows 4.50.
			double price = 4.5;
			try {
				price = Double.parseDouble(orgVisitInfo.price());
			} catch (Exception ex) {
				// keep the default price
			}
			priceView.setText(String.format("%.2f", price) + getString(R.string.visit_yuan));
		} else if (doctorVisitInfo != null) {
			String visitTime = doctorVisitInfo.visitDate() + " "
					+ DateUtils.getTimeSlot(doctorVisitInfo.rsrcDateTypeId());
			String doctorName = getIntent().getStringExtra("DoctorName");
			timeView.setText(visitTime);
			deptView.setText(doctorVisitInfo.deptName());
			// Only this branch sets the doctor name; in the department branch nameView keeps its
			// layout text.
			nameView.setText(doctorName);
			expertView.setText(R.string.expert);
			double price = 4.5;
			try {
				price = Double.parseDouble(doctorVisitInfo.price());
			} catch (Exception ex) {
				// keep the default price
			}
			priceView.setText(String.format("%.2f", price) + getString(R.string.visit_yuan));

		}
		// Set in every path that passes the check above, whichever branch ran.
		numView.setText(saveVisitInfo.orderNum() + "号");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.bt_back_to_user_center:
			// The target depends on the current login state, and this screen finishes either way,
			// so going back from the opened screen does not return here.
			if (UserSession.isLoggedIn(this)) {
				UserCenterActivity.start(this);
			} else {
				UserLoginActivity.start(this);
			}
			finish();
			break;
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
