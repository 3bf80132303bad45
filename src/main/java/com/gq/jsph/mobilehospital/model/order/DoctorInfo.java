/*
 * One doctor in a department's weekly schedule, copied from the JSON keys empId, name and
 * scheduleCode with optString, so missing keys become empty strings. It is Serializable, so it can
 * be passed inside an Intent.
 */
package com.gq.jsph.mobilehospital.model.order;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 科室一周排班中的医生：工号、姓名和排班代码（第4位为星期1～7，最后一位1为上午，3为下午）
 */
public class DoctorInfo implements Serializable {
	private final String id;
	private final String name;
	private final String scheduleCode;

	public DoctorInfo(JSONObject json) {
		id = json.optString("empId");
		name = json.optString("name");
		scheduleCode = json.optString("scheduleCode");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getScheduleCode() {
		return scheduleCode;
	}
}
