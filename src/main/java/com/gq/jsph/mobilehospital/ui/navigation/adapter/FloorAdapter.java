/*
 * Binds each floor row with the floor number on the first line and the detail text on the second,
 * colouring every occurrence of searchName red through ForegroundColorSpan.
 */
package com.gq.jsph.mobilehospital.ui.navigation.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.FloorItem;

/**
 * 楼层列表，每行为楼层号和介绍；介绍中的搜索关键字以红色突出
 */
public class FloorAdapter extends ItemListAdapter {

	/**
	 * Null or empty means no highlighting.
	 */
	private final String searchName;

	public FloorAdapter(Context context, String searchName) {
		super(context, android.R.layout.simple_list_item_2);
		this.searchName = searchName;
	}

	@Override
	void bind(View view, Object item) {
		FloorItem floor = (FloorItem) item;
		String detail = floor.getDetail();
		SpannableString text = new SpannableString(detail);
		if (!TextUtils.isEmpty(searchName)) {
			// Each search restarts just past the previous match, so matches never overlap: detail
			// "ABAB" with searchName "AB" finds 0, then 2, and then -1 ends the loop.
			for (int i = detail.indexOf(searchName); i >= 0; i = detail.indexOf(searchName, i + searchName.length())) {
				// A span runs from i to i plus the key length, with flags 0.
				text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), i,
						i + searchName.length(), 0);
			}
		}
		((TextView) view.findViewById(android.R.id.text1)).setText(floor.getNum());
		((TextView) view.findViewById(android.R.id.text2)).setText(text);
	}
}
