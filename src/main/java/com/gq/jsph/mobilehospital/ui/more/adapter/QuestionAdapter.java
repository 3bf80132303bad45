/*
 * Question list adapter: each row inflates list_item_question and fills its title and answer views
 * from a QuestionItem.
 */
package com.gq.jsph.mobilehospital.ui.more.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.QuestionItem;
import com.gq.jsph.mobilehospital.ui.basic.TitleListAdapter;

/**
 * 常见问题列表：每行一个问题和它的回答
 */
public class QuestionAdapter extends TitleListAdapter {

	public QuestionAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused and searched with findViewById on each bind, so both ids must
		// exist in the layout.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_question, parent, false);
		QuestionItem item = (QuestionItem) getItem(position);
		((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.answer)).setText(item.getAnswer());
		return view;
	}
}
