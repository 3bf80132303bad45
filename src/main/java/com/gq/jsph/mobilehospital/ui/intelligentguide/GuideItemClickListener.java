/*
 * In the guide's list mode, a tap builds a BodyPart from the tapped JSON entry's id and name and
 * opens it through GuideActivity.openBodyPart.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.view.View;
import android.widget.AdapterView;

import com.gq.jsph.mobilehospital.model.BodyPart;

import org.json.JSONObject;

/**
 * 部位列表中点击一个部位，打开该部位
 */
class GuideItemClickListener implements AdapterView.OnItemClickListener {

	private final GuideActivity activity;

	GuideItemClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Items come from EntryAdapter.getItem, so they are JSONObjects.
		JSONObject entry = (JSONObject) parent.getItemAtPosition(position);
		GuideActivity.openBodyPart(activity, new BodyPart(entry.optString("id"), entry.optString("name"), null));
	}
}
