package com.gq.jsph.mobilehospital.component.request;

/**
 * 请求结果的回调，在主线程调用
 */
public interface ResponseListener {

	/**
	 * 服务器返回成功
	 *
	 * @param result 请求类从应答内容解析出的模型
	 */
	void onSuccess(Object result);

	/**
	 * 请求失败
	 *
	 * @param resultCode ResultCode.SYSTEM_ERROR：服务器拒绝，message为服务器的提示；
	 *                   ResultCode.NETWORK_ERROR：网络异常，message为网络异常的提示
	 */
	void onFailure(int resultCode, String message);
}
