/*
 * Tapping a disease opens DiseaseDetailActivity, passing the entry's name and id through
 * EntryClickListener.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

/**
 * 点击疾病，打开它的详情
 */
class DiseaseListItemClickListener extends EntryClickListener {

	DiseaseListItemClickListener(DiseaseListActivity activity) {
		super(activity, DiseaseDetailActivity.class);
	}
}
