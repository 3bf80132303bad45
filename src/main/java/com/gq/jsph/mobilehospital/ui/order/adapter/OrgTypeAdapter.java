/*
 * Binds each department type to a TextView with its name as text and its drawable resource drawn
 * above it.
 */
package com.gq.jsph.mobilehospital.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.order.OrgTypeInfo;

import java.util.List;

/**
 * 科室类别网格：图标在上，名称在下
 */
public class OrgTypeAdapter extends ListDataAdapter<OrgTypeInfo> {

	public OrgTypeAdapter(Context context) {
		super(context, R.layout.item_org_type);
	}

	/**
	 * Only forwards to setData, which refreshes the grid.
	 */
	public void setItems(List<OrgTypeInfo> items) {
		setData(items);
	}

	@Override
	void bind(View view, OrgTypeInfo item) {
		TextView textView = (TextView) view;
		textView.setText(item.getName());
		// The arguments are left, top, right and bottom resource IDs, and 0 means no drawable, so
		// only the top slot is filled.
		textView.setCompoundDrawablesWithIntrinsicBounds(0, item.getDrawable(), 0, 0);
	}
}
