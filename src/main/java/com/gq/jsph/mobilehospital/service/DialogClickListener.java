/*
 * Handles both update dialog buttons. The dialog is dismissed first; then bt_update_do downloads
 * from the URL stored in the button's tag, and any other button stops the service.
 */
package com.gq.jsph.mobilehospital.service;

import android.view.View;

import com.gq.jsph.mobilehospital.R;

/**
 * 更新对话框：更新按钮下载按钮上记下的安装包地址，取消按钮关闭对话框并结束服务
 */
class DialogClickListener implements View.OnClickListener {

	private final UpdateService service;

	DialogClickListener(UpdateService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		service.dismissDialog();
		if (v.getId() == R.id.bt_update_do) {
			service.downloadApk((String) v.getTag());
		} else {
			service.stopSelf();
		}
	}
}
