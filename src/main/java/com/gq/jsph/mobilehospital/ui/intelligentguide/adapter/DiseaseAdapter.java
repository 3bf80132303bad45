/*
 * Feeds an ExpandableListView from a JSON array of sections, each an object with "title" and
 * "text". setSections swaps the array and notifies the list. Every group has exactly one child,
 * the section text, and both kinds of row are plain TextViews from built-in Android layouts,
 * recycled when the list offers a view. Children are not selectable, so the list only expands and
 * collapses.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import org.json.JSONArray;

/**
 * 疾病详情：每节一组，组名为节的标题，展开后是该节的内容
 */
public class DiseaseAdapter extends BaseExpandableListAdapter {

	private final LayoutInflater inflater;
	/**
	 * Starts empty so the list can draw before the first response; setSections also never stores
	 * null.
	 */
	private JSONArray sections = new JSONArray();

	public DiseaseAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/** 换成服务器返回的各节，没有时清空 */
	public void setSections(JSONArray sections) {
		this.sections = sections == null ? new JSONArray() : sections;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return sections.length();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// One child per section holding its whole text; e.g. three sections give three groups of
		// one row each.
		return 1;
	}

	@Override
	public String getGroup(int groupPosition) {
		// Missing "title" or "text" keys show as blank rows rather than failing.
		return sections.optJSONObject(groupPosition).optString("title");
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		return sections.optJSONObject(groupPosition).optString("text");
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions; hasStableIds is false, so the list does not rely on them across
		// data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return text(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition), convertView, parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return text(android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition), convertView, parent);
	}

	private View text(int layout, String text, View convertView, ViewGroup parent) {
		// convertView is assumed to be a TextView from the matching layout; only its text is
		// replaced.
		TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
		view.setText(text);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows ignore taps; only group rows react, by expanding or collapsing.
		return false;
	}
}
