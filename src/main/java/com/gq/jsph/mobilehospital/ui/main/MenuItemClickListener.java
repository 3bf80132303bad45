/*
 * Home menu tap handler: each MenuItem carries a prebuilt intent, which is started as is; adapter
 * items must be MenuItem objects.
 */
package com.gq.jsph.mobilehospital.ui.main;

import android.view.View;
import android.widget.AdapterView;

import com.gq.jsph.mobilehospital.model.MenuItem;

/**
 * 菜单项打开它的界面
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {

	private final HomeActivity activity;

	MenuItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.startActivity(((MenuItem) parent.getItemAtPosition(position)).intent);
	}
}
