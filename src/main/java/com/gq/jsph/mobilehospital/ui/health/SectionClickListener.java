/*
 * One click handler serves a whole detail screen. Subclasses map a header id to its section and
 * toggle it, and any id they don't recognise closes the activity.
 */
package com.gq.jsph.mobilehospital.ui.health;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

/**
 * 详情界面的点击：点击某部分的标题时收起或展开该部分并切换勾选框，其他（返回按钮）关闭界面
 */
public abstract class SectionClickListener implements View.OnClickListener {

	protected final Activity activity;

	protected SectionClickListener(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 切换标题id对应的部分
	 *
	 * @return id不是某部分的标题时返回false
	 */
	protected abstract boolean toggleSection(int headerId);

	/**
	 * The check box follows the new state: a visible section becomes GONE, taking no space, and is
	 * unchecked; a GONE or INVISIBLE one becomes visible and checked.
	 */
	protected static void toggle(View section, CheckBox check) {
		boolean shown = section.getVisibility() == View.VISIBLE;
		section.setVisibility(shown ? View.GONE : View.VISIBLE);
		check.setChecked(!shown);
	}

	@Override
	public void onClick(View v) {
		if (!toggleSection(v.getId())) {
			activity.finish();
		}
	}
}
