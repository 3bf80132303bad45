/*
 * Floor-plan tap handler: scales the tap fractions to map pixels and opens the first building
 * region that contains the point.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.view.View;

import com.gq.jsph.mobilehospital.model.building.BuildingRegion;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 点击平面图：x、y是点在图中的比例，换算为原图的像素（楼宇区域所用）后打开所在楼宇的介绍
 */
class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

	private final PlaneNavigationActivity activity;

	PhotoTapListener(PlaneNavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		for (Object region : activity.regions) {
			// E.g. a tap at x=0.5, y=0.25 on a 2000 by 1200 map tests the point (1000, 300).
			// Regions are held as Objects and cast to BuildingRegion.
			if (((BuildingRegion) region).contains(x * activity.mapWidth, y * activity.mapHeight)) {
				activity.openBuildingIntroduce((BuildingRegion) region);
				return;
			}
		}
	}
}
