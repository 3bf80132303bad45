/*
 * Holds the banner list; getItems returns the live list, so callers fill it directly.
 */
package com.gq.jsph.mobilehospital.model.homepic;

import java.util.ArrayList;

/**
 * 首页广告位信息：图片列表
 */
public class HomePicResponse {
	private final ArrayList<HomePicItem> items = new ArrayList<HomePicItem>();

	public ArrayList<HomePicItem> getItems() {
		return items;
	}
}
