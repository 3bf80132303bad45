/*
 * Builds a fixed three-entry health menu (disease library, drug library, examination items) into a
 * LessonAdapter and opens the matching screen when an entry is tapped. Entries carry no id of
 * their own, so onListItemClick tells them apart by their icon resource id instead of by position.
 * The title bar's settings area is hidden, and the back button gets a listener built with this
 * activity. Umeng analytics is told when the screen pauses and resumes.
 */
package com.gq.jsph.mobilehospital.ui.health;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.lesson.LessonItem;
import com.gq.jsph.mobilehospital.ui.health.illness.IllnessCategoryListActivity;
import com.gq.jsph.mobilehospital.ui.health.medicine.MedicineCategoryListActivity;
import com.gq.jsph.mobilehospital.ui.lesson.adapter.LessonAdapter;
import com.gq.jsph.mobilehospital.ui.lesson.examination.ExaminationListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HealthLessonActivity extends ListActivity {

	/**
	 * Built in a field initializer, so it receives this activity before onCreate runs.
	 */
	private View.OnClickListener backClickListener = new HealthLessonBackListener(this);

	private TextView titleView;
	private Button backButton;
	private FrameLayout settingLayout;

	private LessonAdapter adapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_health);

		adapter = new LessonAdapter(this);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.health_talk_text);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(backClickListener);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);

		// INVISIBLE keeps the settings area's space in the title bar, so the title stays where the
		// layout puts it.
		settingLayout.setVisibility(View.INVISIBLE);

		ArrayList<LessonItem> items = new ArrayList<LessonItem>();

		// 疾病库
		LessonItem diseaseLibraryItem = new LessonItem();
		// The icon id also acts as the entry's identity in onListItemClick, so each entry needs a
		// distinct icon and the two places must change together.
		diseaseLibraryItem.iconResId = R.drawable.health_lesson_icon_jbk;
		diseaseLibraryItem.title = getResources().getString(R.string.disease_library_text);
		// 药物库
		LessonItem drugLibraryItem = new LessonItem();
		drugLibraryItem.iconResId = R.drawable.health_lesson_icon_ywk;
		drugLibraryItem.title = getResources().getString(R.string.drug_Library_text);
		// 体检项目
		LessonItem examinationItem = new LessonItem();
		examinationItem.iconResId = R.drawable.health_lesson_icon_tjxm;
		examinationItem.title = getResources().getString(R.string.examination_text);

		// The order of the add calls sets the order of rows on screen: disease library first,
		// examination last.
		items.add(diseaseLibraryItem);
		items.add(drugLibraryItem);
		items.add(examinationItem);

		this.adapter.setItems(items);

		setListAdapter(this.adapter);

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The position indexes the same adapter that was filled in onCreate, so it maps straight
		// to one of the three items.
		LessonItem item = (LessonItem) adapter.getItem(position);

		// The switch is on the icon id, so reordering the entries does not change routing. An
		// entry whose icon matches no case does nothing when tapped.
		switch (item.iconResId) {
		case R.drawable.health_lesson_icon_jbk:
			IllnessCategoryListActivity.start(this);
			break;
		case R.drawable.health_lesson_icon_ywk:
			MedicineCategoryListActivity.start(this);
			break;
		case R.drawable.health_lesson_icon_tjxm:
			ExaminationListActivity.start(this);
			break;
		default:
			break;
		}
	}



	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
