package com.gq.jsph.mobilehospital.ui.navigation;

import android.widget.Toast;

import com.gq.jsph.mobilehospital.component.request.ResponseListener;

import java.util.List;

/**
 * 商铺类型的应答：类型放入弹出菜单
 */
class ServiceCallback implements ResponseListener {

	private final HospitalNavigationActivity activity;

	ServiceCallback(HospitalNavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.menuItems.clear();
		activity.menuItems.addAll((List) result);
		activity.menuAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int resultCode, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
