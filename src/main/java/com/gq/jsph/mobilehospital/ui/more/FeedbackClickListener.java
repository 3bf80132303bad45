/*
 * Feedback screen controller that is both the click listener and the request's response listener:
 * the commit button validates input through checkInput and posts the question and contact text,
 * and the request reports back to this same object. Any other view finishes the screen.
 */
package com.gq.jsph.mobilehospital.ui.more;

import android.view.View;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：提交按钮校验后把问题描述和联系信息发给服务器，成功后致谢并关闭；返回按钮关闭界面
 */
class FeedbackClickListener implements View.OnClickListener, ResponseListener {

	private final FeedbackActivity activity;

	FeedbackClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.commit) {
			activity.finish();
		} else if (FeedbackActivity.checkInput(activity)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("Question", activity.questionEdit.getText().toString());
			params.put("Contact", activity.infoEdit.getText().toString());
			// No reference to the request is kept; its RequestTask reports to this listener.
			new BaseRequest(new RequestTask(this), "/feedback.do", params, activity);
		}
	}

	@Override
	public void onSuccess(Object result) {
		Toast.makeText(activity, R.string.feedback_done, Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onFailure(int resultCode, String message) {
		// The screen stays open on failure so the user can retry; the message is shown as given.
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
