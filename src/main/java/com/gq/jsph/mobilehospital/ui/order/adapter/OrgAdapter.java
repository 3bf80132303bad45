/*
 * Shows each department name in a CheckedTextView whose check mirrors OrgInfo's selected flag.
 */
package com.gq.jsph.mobilehospital.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.order.OrgInfo;

/**
 * 科室列表：选中的科室打勾
 */
public class OrgAdapter extends ListDataAdapter<OrgInfo> {

	public OrgAdapter(Context context) {
		super(context, R.layout.item_org);
	}

	@Override
	void bind(View view, OrgInfo item) {
		// The root view of item_org must be a CheckedTextView for this cast.
		CheckedTextView textView = (CheckedTextView) view;
		textView.setText(item.getName());
		// The check is set on every bind so recycled rows drop an old checkmark.
		textView.setChecked(item.isSelected());
	}
}
