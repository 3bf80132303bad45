package com.gq.jsph.mobilehospital.ui.basic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：每行若干等宽的文字列，由子类给出一项各列的文字
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {

	protected final Context context;

	private List<T> items = new ArrayList<T>();

	protected TextRowAdapter(Context context) {
		this.context = context;
	}

	/** 一项在各列显示的文字 */
	protected abstract String[] columns(T item);

	public void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String[] texts = columns(getItem(position));
		LinearLayout row = new LinearLayout(context);
		row.setPadding(8, 16, 8, 16);
		for (String text : texts) {
			TextView column = new TextView(context);
			column.setText(text);
			row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		return row;
	}
}
