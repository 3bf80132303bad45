/*
 * Started service that turns a download URL into a queued APK download. It registers a
 * DownloadInfo under the fixed APK file name and attaches a DownloadCallback that posts to the
 * main thread. It then hands a DownloadTask to the shared DownloadManager. Binding is not
 * supported.
 */
package com.gq.jsph.mobilehospital.upgrade;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.gq.jsph.mobilehospital.base.AppConstants;
import com.gq.jsph.mobilehospital.download.gq.DownloadInfoManager;
import com.gq.jsph.mobilehospital.download.gq.DownloadInfoManager.DownloadInfo;
import com.gq.jsph.mobilehospital.download.gq.DownloadManager;
import com.gq.jsph.mobilehospital.download.gq.DownloadTask;
import com.gq.jsph.mobilehospital.service.DownloadCallback;

/**
 * 网页发起的升级：把"downloadUrl"的安装包下载为AppConstants.APK_FILE_NAME，完成后打开安装界面
 */
public class UpgradeService extends Service {

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or a missing or empty URL stops the service at once, so no empty download
		// is queued.
		String url = intent == null ? null : intent.getStringExtra("downloadUrl");
		if (url == null || url.length() == 0) {
			stopSelf();
			return START_NOT_STICKY;
		}
		DownloadInfo info = new DownloadInfo();
		info.url = url;
		info.fileName = AppConstants.APK_FILE_NAME;
		DownloadInfoManager.addDownloadInfo(info);
		DownloadInfoManager.getInstance().registerCallback(info, new DownloadCallback(this, handler));
		DownloadManager.getInstance().addTask(new DownloadTask(info));
		// START_NOT_STICKY keeps the system from restarting the service with a null intent after
		// it is killed.
		return START_NOT_STICKY;
	}
}
