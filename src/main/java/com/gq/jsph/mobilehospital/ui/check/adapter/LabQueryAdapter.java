/*
 * Shows each report as two columns, its name and its test date, with blank text where a key is
 * missing.
 */
package com.gq.jsph.mobilehospital.ui.check.adapter;

import android.content.Context;

import com.gq.jsph.mobilehospital.ui.basic.TextRowAdapter;

import org.json.JSONObject;

/**
 * 检验报告列表：报告名称和检验时间
 */
public class LabQueryAdapter extends TextRowAdapter<JSONObject> {

	public LabQueryAdapter(Context context) {
		super(context);
	}

	@Override
	protected String[] columns(JSONObject report) {
		return new String[] { report.optString("name"), report.optString("testDate") };
	}
}
