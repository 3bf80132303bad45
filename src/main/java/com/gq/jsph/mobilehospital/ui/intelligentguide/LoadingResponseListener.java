package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.app.Activity;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.component.request.ResponseListener;

import org.json.JSONObject;

/**
 * 导诊各界面请求的回调基类：先关闭加载框，成功时显示应答内容，失败时提示服务器或网络的消息
 */
abstract class LoadingResponseListener implements ResponseListener {

	private final Activity activity;

	LoadingResponseListener(Activity activity) {
		this.activity = activity;
	}

	abstract void dismissLoadingDialog();

	abstract void show(JSONObject content);

	@Override
	public void onSuccess(Object result) {
		dismissLoadingDialog();
		show((JSONObject) result);
	}

	@Override
	public void onFailure(int resultCode, String message) {
		dismissLoadingDialog();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
