/*
 * Binds each DoctorVisitInfo as one line of visit date and time slot, and puts the item and the
 * shared click listener on the row's order button.
 */
package com.gq.jsph.mobilehospital.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.order.DoctorVisitInfo;
import com.gq.jsph.mobilehospital.utils.DateUtils;

/**
 * 医生的号源列表：就诊日期、时段和预约按钮，按钮带着它的号源
 */
public class DoctorVisitAdapter extends ListDataAdapter<DoctorVisitInfo> {

	private final View.OnClickListener clickListener;

	public DoctorVisitAdapter(Context context, View.OnClickListener clickListener) {
		super(context, R.layout.item_doctor_visit);
		this.clickListener = clickListener;
	}

	@Override
	void bind(View view, DoctorVisitInfo item) {
		((TextView) view.findViewById(R.id.doctor_visit_time))
				.setText(item.visitDate() + " " + DateUtils.getTimeSlot(item.rsrcDateTypeId()));
		View button = view.findViewById(R.id.doctor_visit_order);
		// The tag is reset on every bind because rows are recycled, and DoctorVisitClickListener
		// reads it to know which slot was tapped.
		button.setTag(item);
		button.setOnClickListener(clickListener);
	}
}
