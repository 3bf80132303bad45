/*
 * setEntries replaces the backing JSON array and notifies the list; getItem hands out the raw
 * JSONObject, which the click listeners cast and read for id and name.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 导诊各列表（部位、症状、疾病）的适配器基类：显示服务器所给各项的name
 */
public class EntryAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	/**
	 * Begins empty, so getCount is 0 before any response arrives.
	 */
	private JSONArray entries = new JSONArray();

	/**
	 * Package-private: only the adapters in this package create instances.
	 */
	EntryAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/** 换成服务器返回的各项，没有时清空 */
	public void setEntries(JSONArray entries) {
		this.entries = entries == null ? new JSONArray() : entries;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entries.length();
	}

	@Override
	public JSONObject getItem(int position) {
		// Returns the element itself; EntryClickListener and GuideItemClickListener rely on it
		// being a JSONObject.
		return entries.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when given, since every row uses the same built-in layout.
		TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(
				android.R.layout.simple_list_item_1, parent, false));
		view.setText(getItem(position).optString("name"));
		return view;
	}
}
