/*
 * Opens the illness list for the clicked category, passing the category's title and id.
 */
package com.gq.jsph.mobilehospital.ui.health.illness;

import android.app.Activity;

import com.gq.jsph.mobilehospital.model.health.HealthEntry;
import com.gq.jsph.mobilehospital.ui.health.EntryClickListener;

class IllnessCategoryItemClickListener extends EntryClickListener {

	IllnessCategoryItemClickListener(Activity activity) {
		super(activity);
	}

	@Override
	protected void open(HealthEntry entry) {
		IllnessInfoListActivity.start(activity, entry.title, entry.id);
	}
}
