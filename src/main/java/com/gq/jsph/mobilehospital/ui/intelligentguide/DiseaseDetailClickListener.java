/*
 * Title-bar listener for the disease detail screen, behaving exactly as TitleBackListener.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

class DiseaseDetailClickListener extends TitleBackListener {

	DiseaseDetailClickListener(DiseaseDetailActivity activity) {
		super(activity);
	}
}
