package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.app.Activity;
import android.view.View;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.ui.basic.FinishClickListener;

/**
 * 标题栏的返回关闭界面；这些界面的设置按钮没有功能
 */
class TitleBackListener extends FinishClickListener {

	TitleBackListener(Activity activity) {
		super(activity);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			super.onClick(v);
		}
	}
}
