/*
 * Public-field holder of a health article's id, title, summary and picture URL.
 */
package com.gq.jsph.mobilehospital.model.health;

/**
 * 健康百科的文章：标题、摘要和配图地址
 */
public class HealthPediaArticle {
	public String articleId;
	public String title;
	public String summary;
	public String pictureUrl;
}
