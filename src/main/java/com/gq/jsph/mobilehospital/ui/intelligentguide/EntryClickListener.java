/*
 * Shared list-tap handler for the guide screens: it reads the tapped JSON entry from the adapter
 * and starts the configured next activity with that entry's name and id as extras.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

/**
 * 列表中点击一项，打开下一界面：名称作为"title"，编号作为"activity_type"
 */
class EntryClickListener implements AdapterView.OnItemClickListener {

	private final Activity activity;
	private final Class<? extends Activity> next;

	EntryClickListener(Activity activity, Class<? extends Activity> next) {
		this.activity = activity;
		this.next = next;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Relies on the adapter handing out JSONObject items, as EntryAdapter.getItem does; any
		// other item type fails the cast.
		JSONObject entry = (JSONObject) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, next);
		intent.putExtra("title", entry.optString("name"));
		intent.putExtra("activity_type", entry.optString("id"));
		activity.startActivity(intent);
	}
}
