/*
 * Opens the medicine list for the clicked category, passing the category's title and id.
 */
package com.gq.jsph.mobilehospital.ui.health.medicine;

import android.app.Activity;

import com.gq.jsph.mobilehospital.model.health.HealthEntry;
import com.gq.jsph.mobilehospital.ui.health.EntryClickListener;

class MedicineCategoryItemClickListener extends EntryClickListener {

	MedicineCategoryItemClickListener(Activity activity) {
		super(activity);
	}

	@Override
	protected void open(HealthEntry entry) {
		MedicineInfoListActivity.start(activity, entry.title, entry.id);
	}
}
