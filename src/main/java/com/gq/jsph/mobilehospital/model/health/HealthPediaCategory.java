/*
 * HealthEntry with getters for its inherited public id and title.
 */
package com.gq.jsph.mobilehospital.model.health;

/**
 * 健康百科的分类
 */
public class HealthPediaCategory extends HealthEntry {

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
