/*
 * Orders visit slots by visit date and breaks ties with the rsrc date type ID.
 */
package com.gq.jsph.mobilehospital.ui.order;

import com.gq.jsph.mobilehospital.model.order.DoctorVisitInfo;

import java.util.Comparator;

/**
 * 医生号源按就诊日期升序，同一天上午在前
 */
class DoctorVisitComparator implements Comparator<DoctorVisitInfo> {

	/**
	 * The activity argument is accepted but not used.
	 */
	DoctorVisitComparator(DoctorVisitInfoActivity activity) {
	}

	@Override
	public int compare(DoctorVisitInfo a, DoctorVisitInfo b) {
		int byDate = a.getVisitDate().compareTo(b.getVisitDate());
		// Only when the date comparison gives zero, meaning the same day, does the second key
		// decide.
		return byDate != 0 ? byDate : a.getRsrcDateTypeId().compareTo(b.getRsrcDateTypeId());
	}
}
