/*
 * Runs each BaseRequest on its own new thread. The thread posts the JSON body, checks the reply
 * header, lets the request parse the content, then posts the outcome to the main thread. The
 * listener receives onSuccess with the parsed model, or onFailure with a result code and message.
 * One task may run several requests, and cancel silences every one that has not yet delivered.
 */
package com.gq.jsph.mobilehospital.component.request;

import android.os.Handler;
import android.os.Looper;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.base.ResultCode;
import com.gq.jsph.mobilehospital.utils.HttpRequestThread;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 请求执行器：在后台线程把请求发送到服务器，在主线程把结果交给ResponseListener；cancel之后到达的结果被丢弃
 */
public class RequestTask {

	private final ResponseListener listener;

	/**
	 * Bound to the main looper, so listener callbacks run on the UI thread whichever thread
	 * created the task.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Set by cancel and read inside the posted runnable; once set, it stays set for this task.
	 */
	private volatile boolean cancelled;

	public RequestTask(ResponseListener listener) {
		this.listener = listener;
	}

	public void cancel() {
		cancelled = true;
	}

	void execute(final BaseRequest request) {
		new Thread() {
			@Override
			public void run() {
				int code = ResultCode.SYSTEM_SUCCESS;
				Object result = null;
				String message = null;
				try {
					// The reply must be a JSON object containing a header object; a missing header
					// throws JSONException and is reported as a reply error.
					JSONObject reply = new JSONObject(HttpRequestThread.post(request.url(), request.body()));
					JSONObject header = reply.getJSONObject("header");
					// Only a resultCode of "0" counts as success; a code such as "1" sends the
					// server's resultMsg, or an empty string if there is none, to onFailure with
					// SYSTEM_ERROR.
					if ("0".equals(header.optString("resultCode"))) {
						JSONObject content = reply.optJSONObject("content");
						// An absent content object is replaced with an empty one, so parse never
						// receives null.
						result = request.parse(content == null ? new JSONObject() : content);
					} else {
						code = ResultCode.SYSTEM_ERROR;
						message = header.optString("resultMsg");
					}
				} catch (IOException e) {
					// An IOException from the post maps to NETWORK_ERROR, and a JSONException from
					// the reply or from parse maps to SYSTEM_ERROR, each with a localized message.
					code = ResultCode.NETWORK_ERROR;
					message = request.context.getString(R.string.network_error);
				} catch (JSONException e) {
					code = ResultCode.SYSTEM_ERROR;
					message = request.context.getString(R.string.reply_error);
				}
				// Runs on the worker thread; deliver hands the outcome to the main thread.
				deliver(code, result, message);
			}
		}.start();
	}

	private void deliver(final int code, final Object result, final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Checked at delivery time on the main thread, so a cancel made while the request
				// was in flight drops the result, though the network call itself still finishes.
				if (cancelled) {
					return;
				}
				if (code == ResultCode.SYSTEM_SUCCESS) {
					listener.onSuccess(result);
				} else {
					listener.onFailure(code, message);
				}
			}
		});
	}
}
