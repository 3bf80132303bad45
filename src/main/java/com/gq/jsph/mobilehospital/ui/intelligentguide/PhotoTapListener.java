/*
 * Body-picture tap handler: walks the activity's regions in order and opens the first BodyPart
 * whose area contains the tap point.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.view.View;

import com.gq.jsph.mobilehospital.model.BodyPart;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 点击人体图：打开点中区域的部位，点在所有区域之外时什么也不做
 */
class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

	private final GuideActivity activity;

	PhotoTapListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		for (BodyPart part : activity.regions) {
			// Coordinates are passed unscaled, so regions must use the units PhotoView reports;
			// overlapping regions resolve to the earliest in the list.
			if (part.contains(x, y)) {
				GuideActivity.openBodyPart(activity, part);
				return;
			}
		}
	}
}
