package com.gq.jsph.mobilehospital.service;

import android.os.Handler;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.download.gq.DownloadInfoManager;
import com.gq.jsph.mobilehospital.download.gq.DownloadInfoManager.DownloadInfo;
import com.gq.jsph.mobilehospital.download.gq.DownloadTask;

/**
 * 安装包下载结束后（在主线程）打开系统的安装界面，下载失败时提示；然后结束服务
 */
class DownloadCallback implements DownloadInfoManager.Callback {

	private final UpdateService service;

	private final Handler handler;

	DownloadCallback(UpdateService service, Handler handler) {
		this.service = service;
		this.handler = handler;
	}

	@Override
	public void onStateChanged(final DownloadInfo info) {
		if (info.state != DownloadInfo.FINISHED && info.state != DownloadInfo.FAILED) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (info.state == DownloadInfo.FINISHED) {
					service.startActivity(DownloadTask.installIntent(info));
				} else {
					service.showToast(R.string.download_failed);
				}
				service.stopSelf();
			}
		});
	}
}
