/*
 * Shows loading and sends the trimmed treatment card number with the session parameters through
 * requestTask. Unlike the other submit listeners here, it runs no local input check first.
 */
package com.gq.jsph.mobilehospital.ui.user;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.user.UserApi;

import java.util.Map;

/**
 * 提交诊疗卡号，服务器以身份证号核对持卡人后绑定
 */
class InfoClickListener extends SubmitClickListener<UserInfoDetailActivity> {

	InfoClickListener(UserInfoDetailActivity activity) {
		super(activity, R.id.edit_commit);
	}

	@Override
	void submit() {
		activity.showLoading();
		Map<String, String> params = UserApi.session(activity);
		params.put("CardNo", activity.treatmentCardInput.getText().toString().trim());
		new BaseRequest(activity.requestTask, UserApi.BIND_INFO, params, activity);
	}
}
