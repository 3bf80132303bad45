/*
 * Adapter base that builds each row from a subclass's columns(), with one TextView per returned
 * string laid out at equal widths.
 */
package com.gq.jsph.mobilehospital.ui.basic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 每行若干等宽文字列的列表适配器，由子类给出一项各列的文字
 */
public abstract class TextRowAdapter<T> extends TitleListAdapter {

	protected final Context context;

	protected TextRowAdapter(Context context) {
		super(context);
		this.context = context;
	}

	/** 一项在各列显示的文字 */
	protected abstract String[] columns(T item);

	@SuppressWarnings("unchecked")
	@Override
	public T getItem(int position) {
		// The cast is unchecked, so an item of the wrong type only fails later, inside a
		// subclass's columns().
		return (T) super.getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is built on every call and convertView is never reused; setPadding here takes
		// pixels.
		LinearLayout row = new LinearLayout(context);
		row.setPadding(8, 16, 8, 16);
		for (String text : columns(getItem(position))) {
			TextView column = new TextView(context);
			column.setText(text);
			// Width 0 with weight 1 splits the row equally, so three columns each get a third of
			// the width.
			row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		return row;
	}
}
