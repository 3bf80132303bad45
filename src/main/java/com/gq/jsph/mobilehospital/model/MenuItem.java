/*
 * One home menu entry; intent is the screen it opens.
 */
package com.gq.jsph.mobilehospital.model;

import android.content.Intent;

/**
 * 首页菜单的一项：图标、标题和打开的界面
 */
public class MenuItem {
	public int iconResId;
	public String title;
	public Intent intent;
}
