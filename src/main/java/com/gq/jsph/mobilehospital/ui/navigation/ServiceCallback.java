/*
 * Replaces the activity's shop-type menu items with the received list and refreshes the menu
 * adapter, leaving failures to FailureToastCallback.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import com.gq.jsph.mobilehospital.ui.user.FailureToastCallback;

import java.util.List;

/**
 * 商铺类型的应答：类型放入弹出菜单
 */
class ServiceCallback extends FailureToastCallback<HospitalNavigationActivity> {

	ServiceCallback(HospitalNavigationActivity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(Object result) {
		// Clearing first keeps a repeated reply from doubling the menu.
		activity.menuItems.clear();
		activity.menuItems.addAll((List) result);
		activity.menuAdapter.notifyDataSetChanged();
	}
}
