package com.gq.jsph.mobilehospital.ui.navigation;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.gq.jsph.mobilehospital.model.building.BuildingRegion;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 点击平面图：x、y是点在图中的比例，换算为图的像素后打开所在楼宇的介绍
 */
class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

	private final PlaneNavigationActivity activity;

	PhotoTapListener(PlaneNavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		Drawable plan = ((ImageView) view).getDrawable();
		for (Object region : activity.regions) {
			if (((BuildingRegion) region).contains(x * plan.getIntrinsicWidth(), y * plan.getIntrinsicHeight())) {
				activity.openBuildingIntroduce((BuildingRegion) region);
				return;
			}
		}
	}
}
