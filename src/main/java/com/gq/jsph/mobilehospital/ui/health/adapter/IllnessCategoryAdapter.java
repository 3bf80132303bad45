package com.gq.jsph.mobilehospital.ui.health.adapter;

import android.content.Context;

public class IllnessCategoryAdapter extends TitleListAdapter {

	public IllnessCategoryAdapter(Context context) {
		super(context);
	}
}
