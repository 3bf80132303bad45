/*
 * Subclasses supply endWaiting and show; onSuccess calls them in that order.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.app.Activity;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

import org.json.JSONObject;

/**
 * 导诊各界面请求的回调基类：先关闭加载框，成功时显示应答内容，失败时提示服务器或网络的消息
 */
abstract class LoadingResponseListener<A extends Activity> extends FailureToastCallback<A> {

	LoadingResponseListener(A activity) {
		super(activity);
	}

	abstract void show(JSONObject content);

	@Override
	public void onSuccess(Object result) {
		// The dialog closes first, so it is gone even if show throws on a malformed response.
		endWaiting();
		// The result must be a JSONObject; anything else fails the cast.
		show((JSONObject) result);
	}
}
