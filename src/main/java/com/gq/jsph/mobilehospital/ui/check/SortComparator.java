/*
 * Orders reports newest first by their testDate strings.
 */
package com.gq.jsph.mobilehospital.ui.check;

import org.json.JSONObject;

import java.util.Comparator;

/**
 * 报告按检验时间排序，最新的在前
 */
class SortComparator implements Comparator<JSONObject> {

	SortComparator(LabQureyListActivity activity) {
	}

	@Override
	public int compare(JSONObject first, JSONObject second) {
		// Plain string comparison: dates sort by time only in formats such as yyyy-MM-dd, and
		// missing dates ("") sort last.
		return second.optString("testDate").compareTo(first.optString("testDate"));
	}
}
