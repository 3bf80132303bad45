/*
 * A per-weekday row of the schedule table, holding its views and the doctors for each half-day.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生一周排班表的一行：一个星期几，上午和下午出诊的医生
 */
class WeekRow {
	/** Calendar.MONDAY起的星期 */
	int weekday;
	TableRow rowView;
	TextView weekdayView;
	TableLayout amTable;
	TableLayout pmTable;
	/**
	 * The lists start empty so doctors can be added without null checks.
	 */
	List amDoctors = new ArrayList();
	List pmDoctors = new ArrayList();
}
