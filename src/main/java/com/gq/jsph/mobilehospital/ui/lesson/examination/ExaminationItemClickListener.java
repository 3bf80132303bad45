/*
 * Opens the detail screen for a tapped examination entry, passing its title and id; the tap
 * handling itself comes from the health EntryClickListener.
 */
package com.gq.jsph.mobilehospital.ui.lesson.examination;

import android.app.Activity;

import com.gq.jsph.mobilehospital.model.health.HealthEntry;
import com.gq.jsph.mobilehospital.ui.health.EntryClickListener;

class ExaminationItemClickListener extends EntryClickListener {

	ExaminationItemClickListener(Activity activity) {
		super(activity);
	}

	@Override
	protected void open(HealthEntry entry) {
		ExaminationDetailActivity.start(activity, entry.title, entry.id);
	}
}
