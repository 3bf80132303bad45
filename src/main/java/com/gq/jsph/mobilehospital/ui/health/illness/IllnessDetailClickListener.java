/*
 * Maps each of the seven section headers on the illness detail screen to its text view and check
 * box. This lets one listener expand or collapse them, and any other clicked view closes the
 * screen.
 */
package com.gq.jsph.mobilehospital.ui.health.illness;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.health.SectionClickListener;

class IllnessDetailClickListener extends SectionClickListener {

	private final IllnessDetailActivity detail;

	IllnessDetailClickListener(IllnessDetailActivity activity) {
		super(activity);
		detail = activity;
	}

	@Override
	protected boolean toggleSection(int headerId) {
		// A new section needs its own case here; without one, a click on its header falls to
		// default and closes the activity.
		switch (headerId) {
		case R.id.summary_layout:
			toggle(detail.summaryText, detail.summaryCheck);
			return true;
		case R.id.symptom_layout:
			toggle(detail.symptomText, detail.symptomCheck);
			return true;
		case R.id.healthcare_layout:
			toggle(detail.healthcareText, detail.healthcareCheck);
			return true;
		case R.id.pathology_layout:
			toggle(detail.pathologyText, detail.pathologyCheck);
			return true;
		case R.id.identification_layout:
			toggle(detail.identificationText, detail.identificationCheck);
			return true;
		case R.id.complication_layout:
			toggle(detail.complicationText, detail.complicationCheck);
			return true;
		case R.id.prevention_layout:
			toggle(detail.preventionText, detail.preventionCheck);
			return true;
		default:
			return false;
		}
	}
}
