/*
 * Process-wide singleton that downloads images into the app cache on background threads and
 * decodes them from there on request. load fetches an image and notifies the listener, while
 * loadBitmap only reads what is already on disk.
 */
package com.gq.jsph.mobilehospital.utils;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gq.jsph.mobilehospital.base.BaseApplication;
import com.gq.jsph.mobilehospital.download.image.listener.ImageDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * 网络图片加载：图片下载到缓存目录，按地址取用
 */
public class ImageLoader {

	private static ImageLoader instance;

	private final Handler handler = new Handler(Looper.getMainLooper());

	/** 正在下载的地址，同一地址只下载一次 */
	private final Set<String> pending = new HashSet<String>();

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	private static File file(String url) {
		// The file name is the URL's hashCode in hex, so a hash of -1 gives images/ffffffff.
		return new File(BaseApplication.getAppContext().getCacheDir(), "images/" + Integer.toHexString(url.hashCode()));
	}

	/**
	 * 取已下载的图片，没有时返回null；小屏幕（screenType为SCREENLAYOUT_SIZE_SMALL）按一半尺寸解码
	 */
	public Bitmap loadBitmap(String url, int screenType) {
		File file = file(url);
		if (!file.exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// An inSampleSize of 2 halves both sides, so an 800x600 image decodes as 400x300 with a
		// quarter of the pixels.
		options.inSampleSize = screenType == Configuration.SCREENLAYOUT_SIZE_SMALL ? 2 : 1;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/**
	 * 在后台下载图片到缓存，结束后在主线程通知listener；该地址正在下载时不再下载
	 */
	public void load(final String url, final ImageDownloadListener listener) {
		synchronized (pending) {
			// A second call for a URL that is already downloading returns here, and its listener
			// is never called; only the first caller learns the outcome.
			if (!pending.add(url)) {
				return;
			}
		}
		new Thread() {
			@Override
			public void run() {
				boolean success = false;
				try {
					download(url, file(url));
					success = true;
				} catch (IOException e) {
					Log.w("ImageLoader", url + ": " + e);
				}
				synchronized (pending) {
					// The URL is removed after each attempt, whether it succeeded or not, so a
					// later load downloads it again.
					pending.remove(url);
				}
				final boolean loaded = success;
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onImageLoaded(url, loaded);
					}
				});
			}
		}.start();
	}

	private static void download(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			file.getParentFile().mkdirs();
			// The image is written to a .part file and renamed afterwards, so loadBitmap's exists
			// check never sees a half-written image.
			File part = new File(file.getPath() + ".part");
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			if (!part.renameTo(file)) {
				throw new IOException("cannot write " + file);
			}
		} finally {
			conn.disconnect();
		}
	}
}
