/*
 * Immutable body part with an id, a name and an optional area; parts without an area never contain
 * any point.
 */
package com.gq.jsph.mobilehospital.model;

import android.graphics.RectF;

/**
 * 人体部位：编号、名称，以及它在人体图上的区域（以图宽高的比例计，取自区域文件；服务器列表中的部位没有区域）
 */
public class BodyPart {
	private final String id;
	private final String name;
	private final RectF area;

	public BodyPart(String id, String name, RectF area) {
		this.id = id;
		this.name = name;
		this.area = area;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** 图上的点（图宽高的比例）是否落在本部位的区域内 */
	public boolean contains(float x, float y) {
		// RectF.contains counts the left and top edges as inside but not the right and bottom
		// edges.
		return area != null && area.contains(x, y);
	}
}
