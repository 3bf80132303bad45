/*
 * Opens OutpatientDetailActivity for the tapped record, passing the adapter item as "info" and the
 * activity's title as "title".
 */
package com.gq.jsph.mobilehospital.ui.records;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击一条记录，打开它的详情；详情里取消预约后返回RESULT_OK，列表重新查询
 */
class RecordItemClickListener implements AdapterView.OnItemClickListener {

	private final OutpatientRecordActivity activity;

	RecordItemClickListener(OutpatientRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, OutpatientDetailActivity.class);
		intent.putExtra("info", activity.adapter.getItem(position));
		intent.putExtra("title", activity.title);
		// Request code 1 tags the result that OutpatientDetailActivity sets after a cancellation
		// in DetailResponseCallback.
		activity.startActivityForResult(intent, 1);
	}
}
