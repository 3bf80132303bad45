/*
 * Immutable department category with an id, a name and a drawable resource id for its icon; it is
 * Serializable, so it can travel in an Intent extra.
 */
package com.gq.jsph.mobilehospital.model.order;

import java.io.Serializable;

/**
 * 预约挂号的科室类别：编号、名称和图标
 */
public class OrgTypeInfo implements Serializable {
	private final String id;
	private final String name;
	private final int drawable;

	public OrgTypeInfo(String id, String name, int drawable) {
		this.id = id;
		this.name = name;
		this.drawable = drawable;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getDrawable() {
		return drawable;
	}
}
