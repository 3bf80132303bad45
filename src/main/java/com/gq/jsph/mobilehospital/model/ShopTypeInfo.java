/*
 * Immutable shop type with an id and a name; it is Serializable, so it can be put into an Intent
 * extra or a Bundle.
 */
package com.gq.jsph.mobilehospital.model;

import java.io.Serializable;

/**
 * 商铺类型：编号（整数字符串）和名称
 */
public class ShopTypeInfo implements Serializable {

	private final String id;

	private final String name;

	public ShopTypeInfo(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
