/*
 * One department slot copied from five JSON keys with optString, so missing keys become empty
 * strings and no value is checked. weekday stays the server's string, and the accessors use the
 * bare field name without a get prefix.
 */
package com.gq.jsph.mobilehospital.model.order;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 科室的一个号源：号源类型ID（最后一位1为上午，3为下午）、就诊日期、星期、号源类型名称和挂号费
 */
public class OrgVisitInfo implements Serializable {
	private final String rsrcDateTypeId;
	private final String visitDate;
	private final String weekday;
	private final String rsrcTypeName;
	private final String price;

	public OrgVisitInfo(JSONObject json) {
		rsrcDateTypeId = json.optString("rsrcDateTypeId");
		visitDate = json.optString("visitDate");
		weekday = json.optString("weekday");
		rsrcTypeName = json.optString("rsrcTypeName");
		price = json.optString("price");
	}

	public String rsrcDateTypeId() {
		return rsrcDateTypeId;
	}

	public String visitDate() {
		return visitDate;
	}

	public String weekday() {
		return weekday;
	}

	public String rsrcTypeName() {
		return rsrcTypeName;
	}

	public String price() {
		return price;
	}
}
