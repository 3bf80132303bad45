/*
 * Gives this package's EntryClickListener DiseaseListActivity as the screen to open on a click.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

/**
 * 点击症状，打开有该症状的疾病
 */
class BodyPartItemClickListener extends EntryClickListener {

	BodyPartItemClickListener(GuideBodyPartActivity activity) {
		super(activity, DiseaseListActivity.class);
	}
}
