/*
 * Public-field row holding an icon resource id and a title.
 */
package com.gq.jsph.mobilehospital.model.lesson;

/**
 * 健康讲堂的一行：图标和标题
 */
public class LessonItem {
	public int iconResId;
	public String title;
}
