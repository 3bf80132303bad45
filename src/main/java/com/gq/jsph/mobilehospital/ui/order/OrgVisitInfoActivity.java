/*
 * Shows the bookable morning and afternoon slots of one department and books a chosen slot.
 * onCreate reads the OrgInfo extra, builds an OrgVisitRequest with its OrgID and shows a spinner;
 * that request answers into OrgVisitInfoCallback. The static finishLoading and fillVisitTable take
 * the activity as an argument rather than using this, and update its loading flag and slot table.
 * onActivityResult, for request code 0 with RESULT_OK, checks login and card binding, copies
 * pendingVisit into selectedVisit and opens the confirm dialog. The dialog's buttons, like the
 * back button, go to VisitConfirmClickListener. saveVisit sends a VisitConfirmRequest whose reply
 * goes to SaveVisitCallback.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.http.order.OrgVisitRequest;
import com.gq.jsph.mobilehospital.component.request.http.order.VisitConfirmRequest;
import com.gq.jsph.mobilehospital.model.UserInfo;
import com.gq.jsph.mobilehospital.model.order.OrgInfo;
import com.gq.jsph.mobilehospital.model.order.OrgVisitInfo;
import com.gq.jsph.mobilehospital.model.order.OrgVisitList;
import com.gq.jsph.mobilehospital.ui.user.UserCenterActivity;
import com.gq.jsph.mobilehospital.ui.user.UserLoginActivity;
import com.gq.jsph.mobilehospital.utils.EncryptUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrgVisitInfoActivity extends Activity {
	static final String TAG = OrgVisitInfoActivity.class.getName();
	
	OrgInfo orgInfo;
	/**
	 * Filled outside onCreate; fillVisitTable does nothing while this is null or its visit list is
	 * empty.
	 */
	OrgVisitList visitInfos;
	OrgVisitInfo pendingVisit; // for login
	/**
	 * The slot shown in the confirm dialog and sent by saveVisit; it is assigned only from
	 * pendingVisit in onActivityResult.
	 */
	OrgVisitInfo selectedVisit;
	
	private TextView titleView;
	private TextView cardPwdView;
	private TextView visitDateView;
	private TextView orgNameView;
	private TextView rscTypeView;
	
	TableLayout visitTable;
	
	AlertDialog confirmDialog;
	private ProgressDialog progressDialog;
	
	/**
	 * 以就诊日期为key，保存该日期在visitTable中对应的行
	 */
	Map rowsByDate = new HashMap();
	/**
	 * These two formats turn a visit date from year-month-day text into the month-day label of a
	 * row. The keys of rowsByDate stay the raw visitDate strings, so two entries share a row only
	 * when their text matches exactly.
	 */
	SimpleDateFormat displayDateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
	SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

	/**
	 * 具体号源点击事件
	 */
	View.OnClickListener visitClickListener = new VisitRowClickListener(this);
	
	/**
	 * 返回按钮及对话框点击事件
	 */
	private View.OnClickListener confirmClickListener = new VisitConfirmClickListener(this);
	
	/**
	 * Starts true and is cleared only by finishLoading.
	 */
	boolean loading = true;

	/**
	 * 获取科室就诊信息的请求
	 */
	RequestTask orgVisitTask = new RequestTask(new OrgVisitInfoCallback(this));
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_org_visit_info);
		
		titleView = (TextView) findViewById(R.id.title);
		visitTable = (TableLayout) findViewById(R.id.visit_info_table);
		
		findViewById(R.id.back).setOnClickListener(confirmClickListener);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		
		// The OrgInfo extra is required: its name fills the title and its orgId is the only field
		// of the request.
		orgInfo = (OrgInfo) getIntent().getSerializableExtra("OrgInfo");
		titleView.setText(orgInfo.orgName());
		
		Map requestEntity = new HashMap();
		requestEntity.put("OrgID", orgInfo.orgId());
		// Both requests are cancelled in onDestroy.
		new OrgVisitRequest(orgVisitTask, requestEntity, this);
		showProgress(getString(R.string.loading_text));
	}
	
	static void finishLoading(OrgVisitInfoActivity activity) {
		activity.loading = false;
	}
	
	/**
	 * 按日期生成号源表格行，上午、下午号源分列显示
	 */
	static void fillVisitTable(OrgVisitInfoActivity activity) {
		// Each entry is placed into the row of its date, and that row is created the first time
		// the date appears. The rows are then added to the table in VisitRowComparator order, each
		// followed by a divider view.
		if (activity.visitInfos != null && !activity.visitInfos.visitList().isEmpty()) {
			for (int i = 0; i < activity.visitInfos.visitList().size(); i++) {
				OrgVisitInfo visitItem = activity.visitInfos.visitList().get(i);
				// 号源类型ID的最后一位：1为上午，3为下午
				String timeFlag = visitItem.rsrcDateTypeId().substring(visitItem.rsrcDateTypeId().length() - 1);
				String displayVisitDate;
				try {
					// A date that fails to parse is shown as its raw text.
					displayVisitDate = activity.displayDateFormat.format(activity.isoDateFormat.parse(visitItem.visitDate()));
				} catch (Exception ex) {
					displayVisitDate = visitItem.visitDate();
				}
				String visitDate = visitItem.visitDate();
				VisitRowHolder holder = (VisitRowHolder) activity.rowsByDate.get(visitDate);
				if (holder == null) {
					holder = new VisitRowHolder();
					holder.row = (TableRow) LayoutInflater.from(activity).inflate(R.layout.activity_org_visit_info_row, null);
					holder.morningView = (TextView) holder.row.findViewById(R.id.row_am_visit);
					holder.afternoonView = (TextView) holder.row.findViewById(R.id.row_pm_visit);
					holder.dateView = (TextView) holder.row.findViewById(R.id.row_date);
					holder.weekdayView = (TextView) holder.row.findViewById(R.id.row_weekday);
					holder.visitDate = visitDate;
					// The holder is stored as the row's tag, and each filled cell carries its
					// OrgVisitInfo as its own tag, so a tapped cell holds its slot.
					holder.row.setTag(holder);
					activity.rowsByDate.put(visitDate, holder);
				}
				// Date and weekday are rewritten for every entry of that date, so the last entry
				// in list order sets them.
				holder.dateView.setText(displayVisitDate);
				holder.weekdayView.setText(visitItem.weekday());
				if ("1".equals(timeFlag)) {
					holder.morningView.setText(R.string.org_visit);
					holder.morningView.setOnClickListener(activity.visitClickListener);
					holder.morningView.setTag(visitItem);
				} else if ("3".equals(timeFlag)) {
					holder.afternoonView.setText(R.string.org_visit);
					holder.afternoonView.setOnClickListener(activity.visitClickListener);
					holder.afternoonView.setTag(visitItem);
				}
			}
			// The map's values are copied into an array-backed list so they can be sorted; HashMap
			// iteration order itself is not defined.
			List rows = Arrays.asList((VisitRowHolder[]) activity.rowsByDate.values().toArray(new VisitRowHolder[0]));
			Collections.sort(rows, new VisitRowComparator(activity));
			for (VisitRowHolder holder : (List<VisitRowHolder>) rows) {
				activity.visitTable.addView(holder.row);
				View divider = new View(activity);
				divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				divider.setBackgroundResource(R.drawable.list_view_divider);
				activity.visitTable.addView(divider);
			}
		}
	}
	
	/**
	 * 显示进度对话框
	 */
	private void showProgress(String text) {
		// One dialog is created lazily and reused for both the loading and the saving messages.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(text);
		progressDialog.show();
	}
	
	/**
	 * 隐藏进度对话框
	 */
	public final void hideProgress() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result with request code 0 and RESULT_OK is handled; any other result leaves the
		// screen unchanged.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			if (UserSession.isLoggedIn(this)) {
				if (UserSession.hasBoundCard(this)) {
					selectedVisit = pendingVisit;
					// The dialog and its four text views are built once and reused by later calls.
					// Only the field values are reset, so any previously typed card password is
					// cleared each time.
					if (confirmDialog == null) {
						confirmDialog = new AlertDialog.Builder(this).create();
						View layout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_visit_confirm, null);
						cardPwdView = (TextView) layout.findViewById(R.id.visit_confirm_cardpwd);
						visitDateView = (TextView) layout.findViewById(R.id.visit_date);
						orgNameView = (TextView) layout.findViewById(R.id.visit_org_name);
						rscTypeView = (TextView) layout.findViewById(R.id.visit_rsctype);
						
						layout.findViewById(R.id.visit_confirm_done).setOnClickListener(confirmClickListener);
						layout.findViewById(R.id.visit_confirm_cancel).setOnClickListener(confirmClickListener);
						confirmDialog.setView(layout, 0, 0, 0, 0);
					}
					cardPwdView.setText("");
					visitDateView.setText(selectedVisit.visitDate());
					orgNameView.setText(orgInfo.orgName());
					rscTypeView.setText(selectedVisit.rsrcTypeName());
					confirmDialog.show();
				} else {
					// A logged-in user with no bound card is sent to the user centre, and a
					// logged-out user to the login screen; in both cases no dialog opens.
					Toast.makeText(this, R.string.visit_without_card, Toast.LENGTH_SHORT).show();
					UserCenterActivity.start(this);
				}
			} else {
				Toast.makeText(this, R.string.visit_without_login, Toast.LENGTH_SHORT).show();
				UserLoginActivity.start(this);
			}
		}
	}

	private RequestTask saveVisitTask = new RequestTask(new SaveVisitCallback(this));

	/**
	 * 预约
	 */
	protected final void saveVisit() {
		// Relies on onActivityResult having run first, because cardPwdView and selectedVisit are
		// set there. The user fields come from the current session.
		Map requestEntity = new HashMap(6);
		UserInfo userInfo = UserSession.getUserInfo(this);
		requestEntity.put("SessionID", userInfo.sessionId);
		requestEntity.put("UserName", userInfo.userName);
		requestEntity.put("CardNo", userInfo.cardNo);
		try {
			// The typed card password is trimmed and then encrypted before it goes into the map.
			requestEntity.put("Password", EncryptUtils.encrypt(cardPwdView.getText().toString().trim()));
		} catch (Exception ex) {
			// The card password is never sent in plain text: nothing is sent.
			ex.printStackTrace();
			return;
		}
		requestEntity.put("RsrcDateTypeID", selectedVisit.rsrcDateTypeId());
		requestEntity.put("VisitDate", selectedVisit.visitDate());
		requestEntity.put("OrgID", orgInfo.orgId());
		requestEntity.put("EmpID", "");
		
		new VisitConfirmRequest(saveVisitTask, requestEntity, this);
		// The spinner is shown only after the request object has been built with saveVisitTask.
		showProgress(getResources().getString(R.string.save_visit_tip));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		orgVisitTask.cancel();
		saveVisitTask.cancel();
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
