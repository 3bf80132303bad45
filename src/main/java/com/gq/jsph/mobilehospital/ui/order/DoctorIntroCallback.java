/*
 * Fills DoctorIntroductionActivity from the JSON introduction, setting the text fields by key and
 * decoding the photo from a Base64 string into a bitmap.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.graphics.BitmapFactory;
import android.util.Base64;

import org.json.JSONObject;

/**
 * 医生介绍到达后显示姓名、职称、工号、介绍和照片
 */
class DoctorIntroCallback extends OrderCallback<DoctorIntroductionActivity> {

	DoctorIntroCallback(DoctorIntroductionActivity activity) {
		super(activity);
	}

	@Override
	protected void endWaiting() {
		activity.dismissProgress();
	}

	@Override
	void show(Object result) {
		JSONObject intro = (JSONObject) result;
		// optString yields an empty string for a missing key, so absent fields show blank.
		activity.doctorNameView.setText(intro.optString("name"));
		activity.doctorTitleView.setText(intro.optString("title"));
		activity.doctorNoView.setText(intro.optString("empNo"));
		activity.contentView.setText(intro.optString("intro"));
		byte[] photo = Base64.decode(intro.optString("photo"), Base64.DEFAULT);
		// decodeByteArray returns null when the bytes are not an image, which leaves the image
		// view empty.
		activity.doctorImage.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.length));
	}
}
