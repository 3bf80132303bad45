/*
 * Turns each lab result item into three text columns: name, result with unit, and range.
 */
package com.gq.jsph.mobilehospital.ui.check.adapter;

import android.content.Context;

import com.gq.jsph.mobilehospital.ui.basic.TextRowAdapter;

import org.json.JSONObject;

/**
 * 检验报告的项目：项目名称、结果（带单位）和参考范围
 */
public class LabDetailAdapter extends TextRowAdapter<JSONObject> {

	public LabDetailAdapter(Context context) {
		super(context);
	}

	@Override
	protected String[] columns(JSONObject item) {
		// Result and unit are joined with a space, e.g. "5.2" and "mmol/L" give "5.2 mmol/L"; a
		// missing unit leaves a trailing space.
		return new String[] { item.optString("itemName"),
				item.optString("result") + " " + item.optString("unit"), item.optString("range") };
	}
}
