package com.gq.jsph.mobilehospital.ui.health.adapter;

import android.content.Context;

public class MedicineCategoryAdapter extends TitleListAdapter {

	public MedicineCategoryAdapter(Context context) {
		super(context);
	}
}
