/*
 * Shows each ShopTypeInfo name in a one-line row.
 */
package com.gq.jsph.mobilehospital.ui.navigation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.model.ShopTypeInfo;

/**
 * 商铺类型弹出菜单，每行一个类型名称
 */
public class MenuAdapter extends ItemListAdapter {

	public MenuAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}

	/**
	 * The root of simple_list_item_1 is itself a TextView, which is why the row view is cast
	 * directly.
	 */
	@Override
	void bind(View view, Object item) {
		((TextView) view).setText(((ShopTypeInfo) item).getName());
	}
}
