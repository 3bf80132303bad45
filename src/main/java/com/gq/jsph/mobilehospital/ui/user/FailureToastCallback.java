/*
 * Base class for the screen callbacks. onFailure first calls endWaiting, which subclasses override
 * to hide loading or stop a countdown, and then shows the given message. Each subclass supplies
 * its own onSuccess.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.app.Activity;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.component.request.ResponseListener;

/**
 * 回调基类：失败时先结束等待，再提示服务器或网络的消息
 */
public abstract class FailureToastCallback<A extends Activity> implements ResponseListener {

	protected final A activity;

	protected FailureToastCallback(A activity) {
		this.activity = activity;
	}

	/** 失败时先调用：关闭进度提示或停止倒计时，默认什么也不做 */
	protected void endWaiting() {
	}

	@Override
	public void onFailure(int resultCode, String message) {
		endWaiting();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	protected void toast(int text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
