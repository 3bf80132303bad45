/*
 * Routes each tap in the personal center to its action. Back closes the screen. Balance opens only
 * when a card is bound and otherwise asks the user to bind one. Unbind and logout open
 * confirmation dialogs on the activity. The other entries start their screens. No state is kept
 * beyond the activity passed in.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.content.Intent;
import android.view.View;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.check.LabQureyListActivity;
import com.gq.jsph.mobilehospital.ui.records.OutpatientRecordActivity;

class CenterClickListener implements View.OnClickListener {

	private final UserCenterActivity activity;

	CenterClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			activity.finish();
			break;
		case R.id.btn_balance:
			if (activity.hasBoundCard()) {
				UserBalanceActivity.start(activity);
			} else {
				activity.showBindDialog();
			}
			break;
		case R.id.btn_bind_card:
			UserBindCardActivity.start(activity);
			break;
		case R.id.unbind_card:
			activity.showUnbindDialog();
			break;
		case R.id.exit:
			activity.showLogoutDialog();
			break;
		case R.id.layout_modify_info:
			activity.startActivity(new Intent(activity, UserInfoDetailActivity.class));
			break;
		case R.id.layout_change_psw:
			// The screen is started for a result with code 1001, because the password screen
			// reports success through RESULT_OK.
			activity.startActivityForResult(new Intent(activity, UserChangePsdActivity.class), 1001);
			break;
		case R.id.layout_out_patient_records:
			// Both record screens receive their heading as a "title" string extra.
			activity.startActivity(new Intent(activity, OutpatientRecordActivity.class)
					.putExtra("title", activity.getString(R.string.outpatient_records_text)));
			break;
		case R.id.layout_image_check_records:
			activity.startActivity(new Intent(activity, LabQureyListActivity.class)
					.putExtra("title", activity.getString(R.string.take_laboratory_text)));
			break;
		default:
			break;
		}
	}
}
