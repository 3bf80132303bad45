/*
 * Turns each VisitInfo into three rows: the formatted visit time, the department name and a status
 * label.
 */
package com.gq.jsph.mobilehospital.ui.records.adapter;

import android.content.Context;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.record.VisitInfo;
import com.gq.jsph.mobilehospital.ui.basic.TextRowAdapter;
import com.gq.jsph.mobilehospital.utils.FormatUtils;

/**
 * 就诊记录列表：就诊时间、科室和状态
 */
public class RecordListAdapter extends TextRowAdapter<VisitInfo> {

	public RecordListAdapter(Context context) {
		super(context);
	}

	@Override
	protected String[] columns(VisitInfo visit) {
		// Putting the literal on the left tolerates a null status, and any value other than
		// "booked" or "cancelled", null included, shows as visited.
		int status = "booked".equals(visit.getStatus()) ? R.string.record_status_booked
				: "cancelled".equals(visit.getStatus()) ? R.string.record_status_cancelled
						: R.string.record_status_visited;
		return new String[] { FormatUtils.formatVisitTime(visit), visit.getDeptName(), context.getString(status) };
	}
}
