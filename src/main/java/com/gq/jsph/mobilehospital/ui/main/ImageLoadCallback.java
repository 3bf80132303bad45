/*
 * Each finished ad download re-checks whether all of latestPicInfo's pictures are loaded and, if
 * so, shows them; failed downloads and downloads before any info has arrived are ignored.
 */
package com.gq.jsph.mobilehospital.ui.main;

import com.gq.jsph.mobilehospital.download.image.listener.ImageDownloadListener;

/**
 * 广告图片下载完成：最新的图片都在时换上最新的广告
 */
class ImageLoadCallback implements ImageDownloadListener {

	private final HomeActivity activity;

	ImageLoadCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(String url, boolean success) {
		if (success && activity.latestPicInfo != null && HomeActivity.isAllPicturesLoaded(activity)) {
			HomeActivity.showLatestPictures(activity);
		}
	}
}
