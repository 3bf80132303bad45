/*
 * Downloads one URL into the app folder on external storage while updating the shared
 * DownloadInfo. run marks the info RUNNING and notifies, copies the body in 8192-byte chunks while
 * adding to loaded, then sets FINISHED or FAILED and notifies again. file() and installIntent()
 * derive their path from the same info, so they point at what run wrote.
 */
package com.gq.jsph.mobilehospital.download.gq;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.gq.jsph.mobilehospital.download.gq.DownloadInfoManager.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一个下载任务：把地址的内容存到外部存储的下载目录，过程中更新DownloadInfo并通知回调
 */
public class DownloadTask implements Runnable {

	/** 下载目录，在外部存储的根目录下 */
	public static final String DIRECTORY = "JSRNMobileHospital";

	private final DownloadInfo info;

	public DownloadTask(DownloadInfo info) {
		this.info = info;
	}

	/** 下载保存的文件 */
	public static File file(DownloadInfo info) {
		return new File(new File(Environment.getExternalStorageDirectory(), DIRECTORY), info.fileName);
	}

	/** 打开下载好的安装包的安装界面的Intent */
	public static Intent installIntent(DownloadInfo info) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type routes the file to the system installer.
		// FLAG_ACTIVITY_NEW_TASK is required when the Intent is started from a non-Activity
		// context such as a Service.
		intent.setDataAndType(Uri.fromFile(file(info)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	@Override
	public void run() {
		DownloadInfoManager manager = DownloadInfoManager.getInstance();
		info.state = DownloadInfo.RUNNING;
		manager.notifyChanged(info);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(info.url).openConnection();
			try {
				// Any status other than 200 becomes an IOException and ends as FAILED before any
				// file is written.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + conn.getResponseCode());
				}
				File file = file(info);
				// mkdirs creates the folder on first use; its result is not checked, so a folder
				// that cannot be made surfaces as an IOException from FileOutputStream.
				file.getParentFile().mkdirs();
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
					// loaded grows by the bytes actually read. With full reads, a 20000-byte body
					// arrives as 8192 + 8192 + 3616, ending at 20000.
					info.loaded += n;
				}
				out.close();
				in.close();
			} finally {
				conn.disconnect();
			}
			info.state = DownloadInfo.FINISHED;
		} catch (IOException e) {
			info.state = DownloadInfo.FAILED;
		}
		// This final notification is sent in either outcome, so registered callbacks learn the end
		// state.
		manager.notifyChanged(info);
	}
}
