/*
 * Binds ShopInfo rows into the two-line system layout, name on top and address below, using
 * ItemListAdapter's view recycling.
 */
package com.gq.jsph.mobilehospital.ui.navigation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.model.ShopInfo;

/**
 * 商铺列表，每行为商铺名称和地址
 */
public class ShopListAdapter extends ItemListAdapter {

	public ShopListAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_2);
	}

	/**
	 * Both lines are set on every call, so a recycled row never keeps a previous shop's text.
	 */
	@Override
	void bind(View view, Object item) {
		ShopInfo shop = (ShopInfo) item;
		((TextView) view.findViewById(android.R.id.text1)).setText(shop.name);
		((TextView) view.findViewById(android.R.id.text2)).setText(shop.address);
	}
}
