package com.gq.jsph.mobilehospital.ui.health.adapter;

import android.content.Context;

public class HealthPediaAdapter extends TitleListAdapter {

	public HealthPediaAdapter(Context context) {
		super(context);
	}
}
