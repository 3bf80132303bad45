package com.gq.jsph.mobilehospital.ui.health.adapter;

import android.content.Context;

public class IllnessInfoAdapter extends TitleListAdapter {

	public IllnessInfoAdapter(Context context) {
		super(context);
	}
}
