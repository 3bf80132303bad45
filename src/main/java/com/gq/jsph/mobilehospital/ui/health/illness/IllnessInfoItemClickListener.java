/*
 * Opens the detail screen for the clicked illness, passing its title and id.
 */
package com.gq.jsph.mobilehospital.ui.health.illness;

import android.app.Activity;

import com.gq.jsph.mobilehospital.model.health.HealthEntry;
import com.gq.jsph.mobilehospital.ui.health.EntryClickListener;

/**
 * Opens the detail screen for the clicked illness, passing its title and id.
 */
class IllnessInfoItemClickListener extends EntryClickListener {

	IllnessInfoItemClickListener(Activity activity) {
		super(activity);
	}

	@Override
	protected void open(HealthEntry entry) {
		IllnessDetailActivity.start(activity, entry.title, entry.id);
	}
}
