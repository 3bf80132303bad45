/*
 * Holds one server call: the path is appended to the app's home address and the params map becomes
 * the JSON body. Constructing a request hands it straight to the RequestTask, which posts it on a
 * background thread and later calls parse with the reply content.
 */
package com.gq.jsph.mobilehospital.component.request;

import android.content.Context;

import com.gq.jsph.mobilehospital.base.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 请求基类：以服务器路径和参数构造，构造后立即由RequestTask发送；子类把应答内容解析为回调使用的模型
 */
public class BaseRequest {

	private final String path;

	private final Map<?, ?> params;

	protected final Context context;

	public BaseRequest(RequestTask task, String path, Map<?, ?> params, Context context) {
		this.path = path;
		this.params = params;
		// Keeping the application context means the request does not hold on to an Activity while
		// the call runs.
		this.context = context.getApplicationContext();
		// Execution starts here, so parse in a subclass must not rely on fields that the subclass
		// constructor sets afterward.
		task.execute(this);
	}

	String url() {
		return AppConstants.HOME_ADDRESS + path;
	}

	String body() {
		// A null params map sends an empty object, {}.
		return (params == null ? new JSONObject() : new JSONObject(params)).toString();
	}

	/**
	 * 解析应答的content，默认原样返回
	 */
	protected Object parse(JSONObject content) throws JSONException {
		return content;
	}
}
