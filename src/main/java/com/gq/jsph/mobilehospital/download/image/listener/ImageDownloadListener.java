package com.gq.jsph.mobilehospital.download.image.listener;

/**
 * 图片下载结束的通知，在主线程调用
 */
public interface ImageDownloadListener {

	/**
	 * @param url     图片地址
	 * @param success 是否已下载到缓存
	 */
	void onImageLoaded(String url, boolean success);
}
