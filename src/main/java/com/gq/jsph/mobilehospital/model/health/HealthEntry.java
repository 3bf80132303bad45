/*
 * Public-field id and title shared by health list entries.
 */
package com.gq.jsph.mobilehospital.model.health;

/**
 * 健康资料列表的一项（疾病、药物的分类和条目，体检项目）：编号和标题
 */
public class HealthEntry {
	public String id;
	public String title;
}
