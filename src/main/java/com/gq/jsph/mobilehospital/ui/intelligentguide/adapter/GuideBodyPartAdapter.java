/*
 * Symptom list adapter for a body part, drawn exactly as EntryAdapter draws it.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide.adapter;

import android.content.Context;

/**
 * 某部位的症状列表
 */
public class GuideBodyPartAdapter extends EntryAdapter {

	public GuideBodyPartAdapter(Context context) {
		super(context);
	}
}
