/*
 * Shop-type menu tap handler: starts ShopListActivity with an empty Bundle and the tapped
 * ShopTypeInfo; adapter items must be ShopTypeInfo objects.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gq.jsph.mobilehospital.model.ShopTypeInfo;

/**
 * 弹出菜单中点击一个商铺类型，打开该类型的商铺列表
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	private final HospitalNavigationActivity activity;

	ItemClickListener(HospitalNavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShopListActivity.start(activity, new Bundle(), (ShopTypeInfo) parent.getItemAtPosition(position));
	}
}
