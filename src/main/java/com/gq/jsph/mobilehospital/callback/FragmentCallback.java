package com.gq.jsph.mobilehospital.callback;

import java.util.Date;

/**
 * 对话框Fragment的宿主Activity实现此接口，接收Fragment的结果
 */
public interface FragmentCallback {

	/** 日期选择对话框中选中的日期 */
	void onDateSelected(Date date);
}
