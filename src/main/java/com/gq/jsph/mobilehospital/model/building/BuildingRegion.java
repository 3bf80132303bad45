/*
 * One building's area on the plan. The shape string is parsed into a flat vertex array, and points
 * are tested against it with even-odd ray casting.
 */
package com.gq.jsph.mobilehospital.model.building;

/**
 * 平面图上一栋楼的区域，坐标为平面图的像素：rect为"左,上,右,下"，vertexs为多边形各顶点"x,y;x,y;..."
 */
public class BuildingRegion {

	private final String id;

	private final String name;

	/** 多边形顶点，依次为x0, y0, x1, y1 ... */
	private final float[] vertexs;

	public BuildingRegion(String id, String name, String shape) {
		this.id = id;
		this.name = name;
		// The text is split on commas, semicolons or whitespace, so "10,20;30,40" gives four
		// numbers; a token that is not a number throws NumberFormatException.
		String[] numbers = shape.trim().split("[,;\\s]+");
		float[] values = new float[numbers.length];
		for (int i = 0; i < numbers.length; i++) {
			values[i] = Float.parseFloat(numbers[i]);
		}
		// 四个数是矩形，展开为四个顶点
		vertexs = values.length == 4 ? new float[] { values[0], values[1], values[2], values[1], values[2], values[3],
				values[0], values[3] } : values;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * 点是否在区域内（射线法）
	 */
	public boolean contains(float x, float y) {
		boolean inside = false;
		// j trails i by one vertex and starts at the last vertex, so each pass checks edge (j, i)
		// and the loop closes the polygon. For the square 0,0 10,0 10,10 0,10 and the point (5,5),
		// only the right edge is crossed, so the point is inside.
		for (int i = 0, j = vertexs.length - 2; i < vertexs.length; j = i, i += 2) {
			if ((vertexs[i + 1] > y) != (vertexs[j + 1] > y)
					&& x < (vertexs[j] - vertexs[i]) * (y - vertexs[i + 1]) / (vertexs[j + 1] - vertexs[i + 1]) + vertexs[i]) {
				inside = !inside;
			}
		}
		return inside;
	}
}
