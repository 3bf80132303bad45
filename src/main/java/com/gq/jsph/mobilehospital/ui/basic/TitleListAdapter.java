/*
 * Backs a list view with a list of items and shows each row as a single text view holding the
 * item's title. Subclasses can override title() to change the text, or getView() to use their own
 * row layout.
 */
package com.gq.jsph.mobilehospital.ui.basic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.health.HealthEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：保存列表项；默认每行一个标题（列表项为HealthEntry），子类可换成自己的行
 */
public class TitleListAdapter extends BaseAdapter {

	protected final LayoutInflater inflater;

	/**
	 * Starts empty, so getCount is 0 before any data arrives; setItems keeps the caller's list
	 * itself rather than a copy.
	 */
	private List items = new ArrayList();

	public TitleListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void setData(List items) {
		setItems(items);
	}

	public List getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 该行显示的标题 */
	protected String title(Object item) {
		// Casts to HealthEntry, so any other item type throws ClassCastException unless a subclass
		// overrides this.
		return ((HealthEntry) item).title;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when there is one; the cast needs the row layout's root to be a
		// TextView.
		TextView view = (TextView) (convertView != null ? convertView
				: inflater.inflate(R.layout.list_item_title, parent, false));
		view.setText(title(getItem(position)));
		return view;
	}
}
