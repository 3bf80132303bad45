/*
 * Acts only on a download's end and ignores intermediate states. The outcome is handled on the
 * handler's thread, which either starts the installer for the saved file or shows a failure toast,
 * and then stops the service.
 */
package com.gq.jsph.mobilehospital.service;

import android.app.Service;
import android.os.Handler;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.download.gq.DownloadInfoManager;
import com.gq.jsph.mobilehospital.download.gq.DownloadInfoManager.DownloadInfo;
import com.gq.jsph.mobilehospital.download.gq.DownloadTask;

/**
 * 安装包下载结束后（UpdateService和UpgradeService共用）（在主线程）打开系统的安装界面，下载失败时提示；然后结束服务
 */
public class DownloadCallback implements DownloadInfoManager.Callback {

	private final Service service;

	private final Handler handler;

	public DownloadCallback(Service service, Handler handler) {
		this.service = service;
		this.handler = handler;
	}

	@Override
	public void onStateChanged(final DownloadInfo info) {
		if (info.state != DownloadInfo.FINISHED && info.state != DownloadInfo.FAILED) {
			return;
		}
		// Callbacks arrive on the download thread or on the registering thread. Posting runs
		// startActivity and Toast on the handler's Looper thread instead.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (info.state == DownloadInfo.FINISHED) {
					service.startActivity(DownloadTask.installIntent(info));
				} else {
					Toast.makeText(service, R.string.download_failed, Toast.LENGTH_SHORT).show();
				}
				service.stopSelf();
			}
		});
	}
}
