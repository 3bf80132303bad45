/*
 * Queues DownloadTasks on one background thread, so downloads run one at a time in the order
 * added, and each starts only after the previous one returns.
 */
package com.gq.jsph.mobilehospital.download.gq;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载队列：任务在一个后台线程上依次执行
 */
public class DownloadManager {

	private static final DownloadManager instance = new DownloadManager();

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static DownloadManager getInstance() {
		return instance;
	}

	public void addTask(DownloadTask task) {
		executor.execute(task);
	}
}
