package com.gq.jsph.mobilehospital.ui.intelligentguide;

/**
 * Passes its activity to TitleBackListener and adds no behaviour of its own.
 */
class BodyPartClickListener extends TitleBackListener {

	BodyPartClickListener(GuideBodyPartActivity activity) {
		super(activity);
	}
}
