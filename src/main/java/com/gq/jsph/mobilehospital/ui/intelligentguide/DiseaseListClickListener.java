/*
 * Title-bar listener for the disease list screen, behaving exactly as TitleBackListener.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

class DiseaseListClickListener extends TitleBackListener {

	DiseaseListClickListener(DiseaseListActivity activity) {
		super(activity);
	}
}
