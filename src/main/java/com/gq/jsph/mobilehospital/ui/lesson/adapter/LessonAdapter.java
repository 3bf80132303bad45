/*
 * Lesson menu adapter: TitleListAdapter supplies the row, this class supplies its text through
 * title, and getView adds the item's icon.
 */
package com.gq.jsph.mobilehospital.ui.lesson.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.model.lesson.LessonItem;
import com.gq.jsph.mobilehospital.ui.basic.TitleListAdapter;

/**
 * 健康讲堂的入口列表：图标在标题左边
 */
public class LessonAdapter extends TitleListAdapter {

	public LessonAdapter(Context context) {
		super(context);
	}

	@Override
	protected String title(Object item) {
		// Items must be LessonItem objects.
		return ((LessonItem) item).title;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Assumes the base row is a TextView; the icon goes on the left and the other three sides
		// are cleared, including on recycled rows.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setCompoundDrawablesWithIntrinsicBounds(((LessonItem) getItem(position)).iconResId, 0, 0, 0);
		return view;
	}
}
