/*
 * Mutable home banner picture with a url and a title, both null until they are set.
 */
package com.gq.jsph.mobilehospital.model.homepic;

/**
 * 首页的一张广告图片：地址和标题
 */
public class HomePicItem {
	private String url;
	private String title;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
