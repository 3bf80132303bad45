package com.gq.jsph.mobilehospital.ui.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：显示setItems给出的列表，每行由行布局和bind填充
 */
public abstract class ItemListAdapter extends BaseAdapter {

	final Context context;

	private final int layout;

	private List items = new ArrayList();

	ItemListAdapter(Context context, int layout) {
		this.context = context;
		this.layout = layout;
	}

	/** 列表本身被保留，之后对它的增删在notifyDataSetChanged后显示 */
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		bind(convertView, items.get(position));
		return convertView;
	}

	abstract void bind(View view, Object item);
}
