/*
 * Sorts by weekday difference: 3 against 5 gives -2, so 3 comes first.
 */
package com.gq.jsph.mobilehospital.ui.order;

import java.util.Comparator;

/**
 * 排班表的行按星期一到星期日排列
 */
class WeekRowComparator implements Comparator<WeekRow> {

	WeekRowComparator(OrgDocVisitInfoActivity activity) {
	}

	@Override
	public int compare(WeekRow a, WeekRow b) {
		return a.weekday - b.weekday;
	}
}
