/*
 * Process-wide registry of downloads keyed by URL, with a callback list for each DownloadInfo.
 * addDownloadInfo records a download and drops the callbacks of any record it replaces.
 * registerCallback subscribes, or answers at once for a download that has already ended.
 * DownloadTask calls notifyChanged on its worker thread, and all map access locks the single
 * instance.
 */
package com.gq.jsph.mobilehospital.download.gq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载信息的登记处：记录每个下载的进度和状态，状态变化时通知登记的回调（在下载线程调用）
 */
public class DownloadInfoManager {

	/** 一个下载：地址、保存的文件名、进度和状态 */
	public static class DownloadInfo {
		public static final int WAITING = 0;
		public static final int RUNNING = 1;
		public static final int FINISHED = 2;
		public static final int FAILED = 3;

		public String url;
		public String fileName;
		/**
		 * Volatile, so threads reading state or loaded without the lock see the worker thread's
		 * latest writes.
		 */
		public volatile int state = WAITING;
		/** 已下载的字节数 */
		public volatile long loaded;
	}

	/** 下载状态或进度变化的通知 */
	public interface Callback {
		void onStateChanged(DownloadInfo info);
	}

	private static final DownloadInfoManager instance = new DownloadInfoManager();

	private final Map<String, DownloadInfo> infos = new HashMap<String, DownloadInfo>();

	private final Map<DownloadInfo, List<Callback>> callbacks = new HashMap<DownloadInfo, List<Callback>>();

	public static DownloadInfoManager getInstance() {
		return instance;
	}

	/** 登记一个下载，同一地址的旧记录被替换 */
	public static void addDownloadInfo(DownloadInfo info) {
		synchronized (instance) {
			// Map.put returns the record previously stored under this URL, or null. Removing that
			// record's callbacks means listeners of a replaced download are no longer told
			// anything.
			instance.callbacks.remove(instance.infos.put(info.url, info));
		}
	}

	/** 登记回调；下载已经结束（任务可能在登记前就跑完了）时直接通知结束的状态 */
	public synchronized void registerCallback(DownloadInfo info, Callback callback) {
		// Without this check, a callback registered after the task's last notification would never
		// learn the outcome. Here it runs on the registering thread while the lock is held.
		if (info.state == DownloadInfo.FINISHED || info.state == DownloadInfo.FAILED) {
			callback.onStateChanged(info);
			return;
		}
		List<Callback> list = callbacks.get(info);
		if (list == null) {
			list = new ArrayList<Callback>();
			callbacks.put(info, list);
		}
		list.add(callback);
	}

	void notifyChanged(DownloadInfo info) {
		List<Callback> list;
		synchronized (this) {
			// The list is copied under the lock and the callbacks run outside it, so a callback
			// that registers another cannot disturb this loop.
			list = callbacks.containsKey(info) ? new ArrayList<Callback>(callbacks.get(info)) : new ArrayList<Callback>();
		}
		for (Callback each : list) {
			each.onStateChanged(info);
		}
	}
}
