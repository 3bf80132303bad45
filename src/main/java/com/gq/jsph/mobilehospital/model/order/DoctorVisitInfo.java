/*
 * One bookable slot of a doctor, copied from JSON with optString, so absent keys give empty
 * strings; the employee id comes from the key empId. rsrcDateTypeId and visitDate each have two
 * accessors that return the same field, while deptName and price have only the short form.
 */
package com.gq.jsph.mobilehospital.model.order;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 医生的一个号源：号源类型ID（最后一位1为上午，3为下午）、就诊日期、科室、挂号费和医生工号
 */
public class DoctorVisitInfo implements Serializable {
	private final String rsrcDateTypeId;
	private final String visitDate;
	private final String deptName;
	private final String price;
	private final String employeeId;

	public DoctorVisitInfo(JSONObject json) {
		rsrcDateTypeId = json.optString("rsrcDateTypeId");
		visitDate = json.optString("visitDate");
		deptName = json.optString("deptName");
		price = json.optString("price");
		employeeId = json.optString("empId");
	}

	public String rsrcDateTypeId() {
		return rsrcDateTypeId;
	}

	public String visitDate() {
		return visitDate;
	}

	public String deptName() {
		return deptName;
	}

	public String price() {
		return price;
	}

	public String getRsrcDateTypeId() {
		return rsrcDateTypeId;
	}

	public String getVisitDate() {
		return visitDate;
	}

	public String getEmployeeId() {
		return employeeId;
	}
}
