/*
 * Holds one visit-table row's views plus visitDate, the key that VisitRowComparator sorts by.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.widget.TableRow;
import android.widget.TextView;

/**
 * 号源表格中一个就诊日期的行及其视图
 */
class VisitRowHolder {
	TableRow row;
	TextView dateView;
	TextView weekdayView;
	TextView morningView;
	TextView afternoonView;
	String visitDate;
}
