package com.gq.jsph.mobilehospital.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

	/** 打开下载好的安装包的安装界面 */
	static void install(Context context, DownloadInfo info) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(DownloadTask.file(info)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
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
					install(service, info);
				} else {
					service.showToast(R.string.download_failed);
				}
				service.stopSelf();
			}
		});
	}
}
