/*
 * Turns each queue JSON object into three text rows: department and doctor names joined by a
 * space, the user's number, and then the calling number with the waiting count.
 */
package com.gq.jsph.mobilehospital.ui.queue.adapter;

import android.content.Context;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.basic.TextRowAdapter;

import org.json.JSONObject;

/**
 * 排队叫号列表：科室和医生、我的号、当前叫号和前面的人数
 */
public class QueueListAdapter extends TextRowAdapter<JSONObject> {

	public QueueListAdapter(Context context) {
		super(context);
	}

	@Override
	protected String[] columns(JSONObject queue) {
		// optString returns an empty string for missing keys, so a partial object still yields
		// three strings.
		return new String[] { queue.optString("deptName") + " " + queue.optString("doctorName"),
				context.getString(R.string.queue_item_mine, queue.optString("queueNo")),
				context.getString(R.string.queue_item_calling, queue.optString("callingNo"), queue.optString("waiting")) };
	}
}
