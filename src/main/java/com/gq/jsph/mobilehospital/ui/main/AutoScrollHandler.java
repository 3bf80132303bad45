/*
 * Handler bound to the main looper, so posted scroll tasks run on the UI thread whichever thread
 * creates it.
 */
package com.gq.jsph.mobilehospital.ui.main;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程上安排广告的自动翻页
 */
class AutoScrollHandler extends Handler {

	AutoScrollHandler(HomeActivity activity) {
		super(Looper.getMainLooper());
	}
}
