/*
 * Base adapter holding a List of T: getCount and getItem read that list, and getView inflates the
 * layout only when no recycled view is given before handing the view and item to bind.
 */
package com.gq.jsph.mobilehospital.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约挂号各列表适配器的基类：持有数据列表，每项用一个布局显示
 */
public abstract class ListDataAdapter<T> extends BaseAdapter {

	protected final Context context;
	private final int layout;
	/**
	 * Starts empty, so the list shows nothing until setData is called.
	 */
	private List<T> data = new ArrayList<T>();

	ListDataAdapter(Context context, int layout) {
		this.context = context;
		this.layout = layout;
	}

	public void setData(List<T> data) {
		// Keeps the caller's list itself, not a copy, and the list must not be null because
		// getCount calls size on it.
		this.data = data;
		notifyDataSetChanged();
	}

	public List<T> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so IDs are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
		bind(view, data.get(position));
		return view;
	}

	/** 把一项数据显示到它的视图上 */
	abstract void bind(View view, T item);
}
