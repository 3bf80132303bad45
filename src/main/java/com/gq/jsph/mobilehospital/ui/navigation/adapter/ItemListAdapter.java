/*
 * Base for the navigation lists: getView inflates the subclass's row layout only when no recycled
 * view is offered, then always calls bind with the item at that position.
 */
package com.gq.jsph.mobilehospital.ui.navigation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gq.jsph.mobilehospital.ui.basic.TitleListAdapter;

/**
 * 导航各列表的适配器基类：每行由行布局和bind填充
 */
public abstract class ItemListAdapter extends TitleListAdapter {

	final Context context;

	private final int layout;

	ItemListAdapter(Context context, int layout) {
		super(context);
		this.context = context;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layout, parent, false);
		}
		// Binding also runs on recycled views, so bind must set every field it shows.
		bind(convertView, getItem(position));
		return convertView;
	}

	abstract void bind(View view, Object item);
}
