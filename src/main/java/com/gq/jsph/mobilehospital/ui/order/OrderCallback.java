package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.component.request.ResponseListener;

/**
 * 预约挂号请求回调的基类：应答到达先结束等待，失败时提示服务器或网络的消息
 */
abstract class OrderCallback<A extends Activity> implements ResponseListener {

	final A activity;

	OrderCallback(A activity) {
		this.activity = activity;
	}

	/** 关闭进度提示，结束加载状态 */
	abstract void endWaiting();

	/** 成功时，结束等待之后调用 */
	abstract void show(Object result);

	@Override
	public void onSuccess(Object result) {
		endWaiting();
		show(result);
	}

	@Override
	public void onFailure(int resultCode, String message) {
		endWaiting();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
