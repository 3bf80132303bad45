/*
 * One visit record built from JSON: eight fields are copied as strings with optString, and the
 * visit date is parsed into a Date. It is Serializable, so records can be passed between screens
 * inside Intents.
 */
package com.gq.jsph.mobilehospital.model.record;

import org.json.JSONObject;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 一条就诊记录：已就诊、已预约或已取消的预约
 */
public class VisitInfo implements Serializable {
	private final String serialNo;
	private final String orgId;
	private final String deptName;
	private final String empId;
	private final String expertName;
	private final String typeCode;
	private final String rsrcDateTypeId;
	private final Date visitDate;
	/** booked、visited或cancelled */
	private final String status;

	public VisitInfo(JSONObject json) throws ParseException {
		serialNo = json.optString("serialNo");
		orgId = json.optString("orgId");
		deptName = json.optString("deptName");
		empId = json.optString("empId");
		expertName = json.optString("expertName");
		typeCode = json.optString("typeCode");
		rsrcDateTypeId = json.optString("rsrcDateTypeId");
		// A missing key gives "", which makes parse throw ParseException, so every record must
		// carry a date. Text after the date, such as a time, is ignored, because parse only needs
		// a matching prefix. A new formatter is made on each call, so no SimpleDateFormat is
		// shared between threads.
		visitDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(json.optString("visitDate"));
		status = json.optString("status");
	}

	public String getSerialNo() {
		return serialNo;
	}

	public String getOrgId() {
		return orgId;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getEmpId() {
		return empId;
	}

	public String getExpertName() {
		return expertName;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public String getRsrcDateTypeId() {
		return rsrcDateTypeId;
	}

	public Date getVisitDate() {
		return visitDate;
	}

	public String getStatus() {
		return status;
	}
}
