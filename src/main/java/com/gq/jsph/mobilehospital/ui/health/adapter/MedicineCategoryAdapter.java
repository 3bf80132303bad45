package com.gq.jsph.mobilehospital.ui.health.adapter;

import android.content.Context;

import com.gq.jsph.mobilehospital.ui.basic.TitleListAdapter;

/**
 * Adds nothing to TitleListAdapter, so rows show each HealthEntry's title.
 */
public class MedicineCategoryAdapter extends TitleListAdapter {

	public MedicineCategoryAdapter(Context context) {
		super(context);
	}
}
