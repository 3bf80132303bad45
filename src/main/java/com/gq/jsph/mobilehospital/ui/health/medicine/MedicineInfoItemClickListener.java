/*
 * Opens the detail screen for the clicked medicine, passing its title and id.
 */
package com.gq.jsph.mobilehospital.ui.health.medicine;

import android.app.Activity;

import com.gq.jsph.mobilehospital.model.health.HealthEntry;
import com.gq.jsph.mobilehospital.ui.health.EntryClickListener;

class MedicineInfoItemClickListener extends EntryClickListener {

	MedicineInfoItemClickListener(Activity activity) {
		super(activity);
	}

	@Override
	protected void open(HealthEntry entry) {
		MedicineDetailActivity.start(activity, entry.title, entry.id);
	}
}
