/*
 * Posts the params to the queue list endpoint and gathers each element of content.queues into a
 * list of JSONObject for the caller to read.
 */
package com.gq.jsph.mobilehospital.component.request.task.queue;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 诊疗卡的排队叫号情况，应答解析为各科室排队的列表
 */
public class QueueRequestTask extends BaseRequest {

	public QueueRequestTask(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/queue/list.do", params, context);
	}

	@Override
	protected Object parse(JSONObject content) throws JSONException {
		// getJSONArray throws when queues is absent, which RequestTask turns into a SYSTEM_ERROR
		// failure instead of an empty list.
		JSONArray queues = content.getJSONArray("queues");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < queues.length(); i++) {
			list.add(queues.getJSONObject(i));
		}
		return list;
	}
}
