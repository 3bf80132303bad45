/*
 * Success runs endWaiting and then show, and subclasses override both.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

/**
 * 预约挂号请求回调的基类：应答到达先结束等待，成功时显示结果，失败时提示服务器或网络的消息
 */
abstract class OrderCallback<A extends Activity> extends FailureToastCallback<A> {

	OrderCallback(A activity) {
		super(activity);
	}

	/** 成功时，结束等待之后调用 */
	abstract void show(Object result);

	@Override
	public void onSuccess(Object result) {
		// Ending the wait first means the progress dialog is gone before views change or another
		// activity starts.
		endWaiting();
		show(result);
	}
}
