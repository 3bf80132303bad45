/*
 * Body part list adapter, drawn exactly as EntryAdapter draws it.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide.adapter;

import android.content.Context;

/**
 * 人体部位列表
 */
public class GuideAdapter extends EntryAdapter {

	public GuideAdapter(Context context) {
		super(context);
	}
}
