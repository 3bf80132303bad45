/*
 * Sorts visit-table rows by parsing each visitDate with the activity's isoDateFormat and comparing
 * the resulting dates.
 */
package com.gq.jsph.mobilehospital.ui.order;

import java.text.ParseException;
import java.util.Comparator;

/**
 * 号源表格的行按就诊日期升序
 */
class VisitRowComparator implements Comparator<VisitRowHolder> {

	private final OrgVisitInfoActivity activity;

	VisitRowComparator(OrgVisitInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(VisitRowHolder a, VisitRowHolder b) {
		try {
			// Both strings are parsed again on every comparison.
			return activity.isoDateFormat.parse(a.visitDate).compareTo(activity.isoDateFormat.parse(b.visitDate));
		} catch (ParseException e) {
			// If either string fails to parse, both are compared as plain text instead.
			return a.visitDate.compareTo(b.visitDate);
		}
	}
}
