/*
 * Lists the buildings whose "detail" attribute contains the text passed in the "plane_name" extra,
 * read from the same building_region XML as the plan screen. Each match becomes a map with "name"
 * and "id" keys. SearchResultAdapter binds these keys to the R.id.name and R.id.id views. Tapping
 * a row opens BuildingIntroduceActivity with that building and the search text.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.navigation.adapter.SearchResultAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PlaneSearchListActivity extends Activity implements
		android.view.View.OnClickListener, OnItemClickListener {
	private String searchName;
	private ListView listView;
	/**
	 * search appends to this list rather than clearing it. onCreate calls search once and hands
	 * this same list to the adapter.
	 */
	private List results = new ArrayList(); 
	private SearchResultAdapter adapter;
	private TextView resultText;

	/**
	 * Every "main" tag must have a detail attribute, because contains is called on it. The match
	 * is a case-sensitive substring test. The field list is returned, and onCreate ignores the
	 * return value.
	 */
	private List search(String searchName) {
		XmlResourceParser parser = getResources().getXml(
				R.xml.building_region);
		try {
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG) {
					if (parser.getName().equals("main")) {
						Map item = new HashMap();
						String buildingId = parser.getAttributeValue(null, "id");
						String name = parser.getAttributeValue(null, "name");
						String detail = parser
								.getAttributeValue(null, "detail");
						item.put("name", name);
						item.put("id", buildingId);
						// For example, a detail of "outpatient hall" matches the search "patient".
						if (detail.contains(searchName)) {
							results.add(item);
						}
					}
				}
				parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			parser.close();
		}
		return results;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plane_search_list);
		// The intent must carry extras, because getString is called on the bundle without a null
		// check.
		Bundle bundle = getIntent().getExtras();
		searchName = bundle.getString("plane_name");
		resultText = (TextView) findViewById(R.id.plane_search_result);
		// The result caption shows the search text even when it is empty.
		resultText.setText(String.format(
				getResources().getString(R.string.plane_search_result),
				searchName));
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.plane_search_title);
		findViewById(R.id.back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.plane_list_view);
		listView.setOnItemClickListener(this);
		// With empty or null text no search runs and the list gets no adapter, so it stays blank.
		if (!TextUtils.isEmpty(searchName)) {
			search(searchName);
			adapter = new SearchResultAdapter(
					this,
					results,
					new String[] { "name", "id" },
					new int[] { R.id.name, R.id.id });
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row item is one of the maps built in search, so both keys are present.
		Map item = (Map) parent.getItemAtPosition(position);
		String buildingId = item.get("id").toString();
		String name = item.get("name").toString();
		BuildingIntroduceActivity.start(this, name, buildingId, searchName);
	}

}
