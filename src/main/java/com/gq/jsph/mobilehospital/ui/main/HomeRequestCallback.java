/*
 * Handles the home ad-info response: parses it into latestPicInfo, caches the raw XML, then checks
 * ImageLoader for each picture and queues downloads for those missing. Downloads finish in
 * ImageLoadCallback, which shows the new ads once all are present; if they were all cached
 * already, they are shown right here. A parse or write error stops before any download, and a
 * failed request only logs.
 */
package com.gq.jsph.mobilehospital.ui.main;

import android.util.Log;

import com.gq.jsph.mobilehospital.component.parser.ResponseParser;
import com.gq.jsph.mobilehospital.component.parser.impl.HomePicInfoParser;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.model.homepic.HomePicItem;
import com.gq.jsph.mobilehospital.model.homepic.HomePicResponse;
import com.gq.jsph.mobilehospital.utils.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 首页广告位信息：缓存为homePicInfo.xml，下载还没有的图片，图片都在时显示最新的广告；失败时保留现有的图片
 */
class HomeRequestCallback implements ResponseListener {

	private final HomeActivity activity;

	HomeRequestCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// getBytes uses the platform default charset; the same bytes are both parsed and written.
		byte[] xml = ((String) result).getBytes();
		try {
			// latestPicInfo is set before the write, so a failed write keeps the parsed info but
			// skips the downloads.
			activity.latestPicInfo = (HomePicResponse) ResponseParser.parse(xml, new HomePicInfoParser());
			FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "homePicInfo.xml"));
			out.write(xml);
			out.close();
		} catch (Exception e) {
			Log.w("HomeActivity", "home pictures: " + e);
			return;
		}
		for (HomePicItem each : activity.latestPicInfo.getItems()) {
			// A null bitmap means the picture is not yet cached for this screen type; only those
			// URLs are downloaded.
			if (ImageLoader.getInstance().loadBitmap(each.getUrl(), activity.screenType) == null) {
				ImageLoader.getInstance().load(each.getUrl(), activity.imageLoadCallback);
			}
		}
		// Covers the case where every picture was already cached, so no ImageLoadCallback would
		// fire.
		if (HomeActivity.isAllPicturesLoaded(activity)) {
			HomeActivity.showLatestPictures(activity);
		}
	}

	@Override
	public void onFailure(int resultCode, String message) {
		Log.w("HomeActivity", "home pictures: " + message);
	}
}
