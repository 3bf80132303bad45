/*
 * Turns a click on a list item into a call to open() with the clicked HealthEntry. Each subclass
 * decides which screen to start.
 */
package com.gq.jsph.mobilehospital.ui.health;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.gq.jsph.mobilehospital.model.health.HealthEntry;

/**
 * 点击列表中的一项（HealthEntry）打开它的下一级界面
 */
public abstract class EntryClickListener implements AdapterView.OnItemClickListener {

	protected final Activity activity;

	protected EntryClickListener(Activity activity) {
		this.activity = activity;
	}

	protected abstract void open(HealthEntry entry);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's items must be HealthEntry, or this cast throws ClassCastException.
		open((HealthEntry) parent.getItemAtPosition(position));
	}
}
