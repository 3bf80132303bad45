/*
 * Holds one doctor's visit slots; getVisits returns the live list for filling.
 */
package com.gq.jsph.mobilehospital.model.order;

import java.util.ArrayList;
import java.util.List;

/**
 * 一位医生的号源列表
 */
public class DoctorList {
	private final List<DoctorVisitInfo> visits = new ArrayList<DoctorVisitInfo>();

	public List<DoctorVisitInfo> getVisits() {
		return visits;
	}
}
