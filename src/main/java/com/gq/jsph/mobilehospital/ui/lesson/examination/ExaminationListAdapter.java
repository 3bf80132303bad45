/*
 * Examination list adapter that draws rows exactly as TitleListAdapter does.
 */
package com.gq.jsph.mobilehospital.ui.lesson.examination;

import android.content.Context;

import com.gq.jsph.mobilehospital.ui.basic.TitleListAdapter;

/**
 * 体检项目列表的适配器
 */
class ExaminationListAdapter extends TitleListAdapter {

	ExaminationListAdapter(Context context, ExaminationListActivity activity) {
		super(context);
	}
}
