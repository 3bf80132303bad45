/*
 * Home menu grid adapter: inflates grid_item_menu cells as TextViews and sets each MenuItem's
 * title and top icon.
 */
package com.gq.jsph.mobilehospital.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.MenuItem;
import com.gq.jsph.mobilehospital.ui.basic.TitleListAdapter;

/**
 * 首页菜单表格：图标在标题上方
 */
public class MenuGridAdapter extends TitleListAdapter {

	public MenuGridAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Uses only TitleListAdapter's inflater, not its row; the layout root must be a TextView.
		TextView view = (TextView) (convertView != null ? convertView
				: inflater.inflate(R.layout.grid_item_menu, parent, false));
		MenuItem item = (MenuItem) getItem(position);
		view.setText(item.title);
		// Top drawable only; the other three sides are cleared on recycled cells.
		view.setCompoundDrawablesWithIntrinsicBounds(0, item.iconResId, 0, 0);
		return view;
	}
}
