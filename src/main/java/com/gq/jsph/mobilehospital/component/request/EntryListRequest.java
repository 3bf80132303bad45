/*
 * Parses a reply whose content.list is an array of objects with id and title into an ArrayList of
 * HealthEntry. Subclasses supply the path and may override newEntry to fill a subtype with the
 * same two fields.
 */
package com.gq.jsph.mobilehospital.component.request;

import android.content.Context;

import com.gq.jsph.mobilehospital.model.health.HealthEntry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * 应答为编号和标题列表（content.list）的请求，解析为HealthEntry的列表
 */
public class EntryListRequest extends BaseRequest {

	public EntryListRequest(RequestTask task, String path, Map<?, ?> params, Context context) {
		super(task, path, params, context);
	}

	/** 列表项的模型，子类可换成HealthEntry的子类 */
	protected HealthEntry newEntry() {
		return new HealthEntry();
	}

	@Override
	protected Object parse(JSONObject content) {
		ArrayList<HealthEntry> entries = new ArrayList<HealthEntry>();
		JSONArray list = content.optJSONArray("list");
		// A missing list yields an empty ArrayList rather than null.
		for (int i = 0; list != null && i < list.length(); i++) {
			HealthEntry entry = newEntry();
			// optString gives an empty string for a missing id or title.
			entry.id = list.optJSONObject(i).optString("id");
			entry.title = list.optJSONObject(i).optString("title");
			entries.add(entry);
		}
		return entries;
	}
}
