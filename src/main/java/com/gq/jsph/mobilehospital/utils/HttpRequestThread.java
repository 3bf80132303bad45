/*
 * Background thread that POSTs a JSON body and reports back on the main thread. run calls post,
 * parses the reply as a JSON object and posts exactly one callback to a handler on the context's
 * main looper. Callers start the thread, and the callback interface has one method for each
 * outcome.
 */
package com.gq.jsph.mobilehospital.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以POST方式把JSON参数发送到服务器，并在主线程回调服务器返回的JSON
 */
public class HttpRequestThread extends Thread {

	private static final String TAG = HttpRequestThread.class.getSimpleName();

	public interface HttpRequestCallback {
		void callbackSucceed(JSONObject jsonData);

		void callbackFailed();
	}

	private final String url;
	private final HttpRequestCallback callback;
	private final JSONObject data;
	private final Handler handler;

	public HttpRequestThread(String url, HttpRequestCallback callback, JSONObject data, Context context) {
		this.url = url;
		this.callback = callback;
		this.data = data;
		// The handler is tied to the main looper here, so callbacks reach the UI thread whichever
		// thread created the object.
		this.handler = new Handler(context.getMainLooper());
	}

	@Override
	public void run() {
		JSONObject reply = null;
		try {
			// A null data object is sent as "{}". Any failure leaves reply null and leads to
			// callbackFailed, including a timeout, a non-200 reply or text that is not a JSON
			// object.
			reply = new JSONObject(post(url, data == null ? "{}" : data.toString()));
		} catch (Exception e) {
			Log.w(TAG, url + ": " + e);
		}
		final JSONObject result = reply;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					callback.callbackSucceed(result);
				} else {
					callback.callbackFailed();
				}
			}
		});
	}

	/** 发送请求体并返回服务器的应答；应答码不是200时抛出IOException */
	public static String post(String url, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// The connect and read steps each give up with an exception after 15 seconds.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			// disconnect runs in finally, so the connection is released on error paths as well.
			conn.disconnect();
		}
	}
}
