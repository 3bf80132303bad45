/*
 * Dispatches the More screen's rows by view id: four rows open their screens, update checking
 * shows a toast then starts UpdateService, and sharing opens a chooser with the share text. Any
 * other id, such as the back button, finishes the screen.
 */
package com.gq.jsph.mobilehospital.ui.more;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.service.UpdateService;

/**
 * 更多界面：返回按钮和六个菜单项
 */
class MoreClickListener implements View.OnClickListener {

	private final MoreActivity activity;

	MoreClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_about_law:
			activity.startActivity(new Intent(activity, LegalNoticeActivity.class));
			break;
		case R.id.layout_about_us:
			activity.startActivity(new Intent(activity, AboutUsActivity.class));
			break;
		case R.id.layout_normal_question:
			activity.startActivity(new Intent(activity, NormalQuestionActivity.class));
			break;
		case R.id.layout_soft_update:
			activity.toast = Toast.makeText(activity, R.string.update_checking, Toast.LENGTH_SHORT);
			activity.toast.show();
			UpdateService.start(activity);
			break;
		case R.id.layout_problem:
			activity.startActivity(new Intent(activity, FeedbackActivity.class));
			break;
		case R.id.layout_share_soft:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
			// createChooser makes the system show the app picker each time instead of using a
			// remembered default.
			activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_soft)));
			break;
		default:
			activity.finish();
			break;
		}
	}
}
