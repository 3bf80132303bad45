/*
 * Disease list adapter with no behaviour beyond EntryAdapter, showing each entry's name.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide.adapter;

import android.content.Context;

/**
 * 某症状的疾病列表
 */
public class DiseaseListAdapter extends EntryAdapter {

	public DiseaseListAdapter(Context context) {
		super(context);
	}
}
