/*
 * Maps each of the four section headers on the medicine detail screen to its text view and check
 * box; any other clicked view closes the screen.
 */
package com.gq.jsph.mobilehospital.ui.health.medicine;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.health.SectionClickListener;

class MedicineDetailClickListener extends SectionClickListener {

	private final MedicineDetailActivity detail;

	MedicineDetailClickListener(MedicineDetailActivity activity) {
		super(activity);
		detail = activity;
	}

	@Override
	protected boolean toggleSection(int headerId) {
		// A new section needs its own case here; without one, a click on its header closes the
		// activity.
		switch (headerId) {
		case R.id.summary_layout:
			toggle(detail.summaryText, detail.summaryCheck);
			return true;
		case R.id.detail_layout:
			toggle(detail.detailText, detail.detailCheck);
			return true;
		case R.id.classification_layout:
			toggle(detail.classificationText, detail.classificationCheck);
			return true;
		case R.id.manufacturer_layout:
			toggle(detail.manufacturerText, detail.manufacturerCheck);
			return true;
		default:
			return false;
		}
	}
}
