/*
 * Holds a department's doctors; getDoctors returns the live list for filling.
 */
package com.gq.jsph.mobilehospital.model.order;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室医生的一周排班
 */
public class DoctorSchedule {
	private final List<DoctorInfo> doctors = new ArrayList<DoctorInfo>();

	public List<DoctorInfo> getDoctors() {
		return doctors;
	}
}
