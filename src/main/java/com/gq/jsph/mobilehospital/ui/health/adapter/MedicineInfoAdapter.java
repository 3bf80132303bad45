package com.gq.jsph.mobilehospital.ui.health.adapter;

import android.content.Context;

public class MedicineInfoAdapter extends TitleListAdapter {

	public MedicineInfoAdapter(Context context) {
		super(context);
	}
}
