/*
 * Routes the update check result to UpdateService. No newer version clears the stored record and
 * ends the service; download-only mode downloads at once; otherwise the dialog is shown.
 */
package com.gq.jsph.mobilehospital.service;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.db.UpdateDialog;
import com.gq.jsph.mobilehospital.model.UpdateInfo;

/**
 * 检查更新的结果：有新版本时显示更新对话框（只下载时直接下载）；没有新版本时删除强制更新的记录。
 * 没有新版本或检查失败时，静默检查不提示，否则提示后结束服务
 */
class UpdateListener implements ResponseListener {

	private final UpdateService service;

	UpdateListener(UpdateService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(Object result) {
		UpdateInfo info = (UpdateInfo) result;
		if (info == null) {
			// null is the no-update result; clear() opens the database itself and closes the
			// helper, so no init is needed.
			new UpdateDialog(service).clear();
			finish(R.string.update_none);
		} else if (service.isOnlyDownload) {
			service.downloadApk(info.url);
		} else {
			service.showUpdateDialog(info);
		}
	}

	@Override
	public void onFailure(int resultCode, String message) {
		finish(R.string.update_failed);
	}

	private void finish(int text) {
		// Both the no-update and the failure paths end here, so silent checks stop the service
		// without a toast.
		if (!service.isSilent) {
			service.showToast(text);
		}
		service.stopSelf();
	}
}
