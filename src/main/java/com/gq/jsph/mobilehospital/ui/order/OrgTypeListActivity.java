/*
 * Shows the appointment entry screen: a grid of ten fixed department categories, each an
 * OrgTypeInfo with a string id, a label and an icon, handed to an OrgTypeAdapter. Taps on grid
 * items go to OrgTypeItemClickListener. Taps on the back and settings buttons go to
 * OrgTypeClickListener. Both listeners are created by field initialisers, with this activity as
 * argument, before onCreate runs. Pause and resume are reported to the analytics agent.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.order.OrgTypeInfo;
import com.gq.jsph.mobilehospital.ui.order.adapter.OrgTypeAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class OrgTypeListActivity extends Activity {
	static String TAG = "OrgTypeListActivity";
	private GridView gridView;
	private TextView titleView;
	private Button backButton;
	private Button settingsButton;
	/**
	 * The adapter and TAG have package access, unlike the private view fields.
	 */
	OrgTypeAdapter adapter;
	
	/**
	 * base onclick listener
	 */
	private View.OnClickListener clickListener = new OrgTypeClickListener(this);
	
	/**
	 * gridview item click listener
	 */
	private AdapterView.OnItemClickListener itemClickListener = new OrgTypeItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_org_type);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.make_appointment_text);
		backButton = (Button) findViewById(R.id.back);
		// The back and settings buttons share one listener instance.
		backButton.setOnClickListener(clickListener);

		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);

		gridView = (GridView) findViewById(R.id.gv_org_type);
		gridView.setOnItemClickListener(itemClickListener);
		// The category list is rebuilt in code each time onCreate runs, with ids "1" to "10" as
		// strings. The adapter receives it through setItems before the adapter is set on the grid.
		ArrayList<OrgTypeInfo> orgTypeInfos = new ArrayList<OrgTypeInfo>();
		orgTypeInfos.add(new OrgTypeInfo("1", "内科", R.drawable.org_type_1));
		orgTypeInfos.add(new OrgTypeInfo("2", "外科", R.drawable.org_type_2));
		orgTypeInfos.add(new OrgTypeInfo("3", "妇产科", R.drawable.org_type_3));
		orgTypeInfos.add(new OrgTypeInfo("4", "儿科", R.drawable.org_type_4));
		orgTypeInfos.add(new OrgTypeInfo("5", "老年医学科", R.drawable.org_type_5));
		orgTypeInfos.add(new OrgTypeInfo("6", "其它", R.drawable.org_type_6));
		orgTypeInfos.add(new OrgTypeInfo("7", "妇幼分院", R.drawable.org_type_7));
		orgTypeInfos.add(new OrgTypeInfo("8", "高级专家", R.drawable.org_type_8));
		orgTypeInfos.add(new OrgTypeInfo("9", "生殖中心(医大)", R.drawable.org_type_9));
		orgTypeInfos.add(new OrgTypeInfo("10", "二院院区", R.drawable.org_type_10));
		adapter = new OrgTypeAdapter(this);
		adapter.setItems(orgTypeInfos);
		gridView.setAdapter(adapter);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Each pause report is paired with the resume report below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
