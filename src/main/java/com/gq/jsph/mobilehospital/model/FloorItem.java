/*
 * Immutable pair of a floor number and that floor's description, both kept as the given strings.
 */
package com.gq.jsph.mobilehospital.model;

/**
 * 楼宇的一层：楼层号和该层的科室介绍
 */
public class FloorItem {

	private final String num;

	private final String detail;

	public FloorItem(String num, String detail) {
		this.num = num;
		this.detail = detail;
	}

	public String getNum() {
		return num;
	}

	public String getDetail() {
		return detail;
	}
}
