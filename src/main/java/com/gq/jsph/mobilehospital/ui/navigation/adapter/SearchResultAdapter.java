/*
 * Wraps SimpleAdapter with the item_plane_search row layout, so each map key in from fills the
 * view whose ID sits at the same index in to.
 */
package com.gq.jsph.mobilehospital.ui.navigation.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.gq.jsph.mobilehospital.R;

import java.util.List;
import java.util.Map;

/**
 * 楼宇搜索结果，每行为楼宇名称和编号
 */
public class SearchResultAdapter extends SimpleAdapter {

	public SearchResultAdapter(Context context, List<? extends Map<String, ?>> data, String[] from, int[] to) {
		super(context, data, R.layout.item_plane_search, from, to);
	}
}
