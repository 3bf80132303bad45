/*
 * Self-rescheduling ad scroll task run on the home screen's handler.
 */
package com.gq.jsph.mobilehospital.ui.main;

/**
 * 每4秒翻到下一张广告，最后一张之后回到第一张
 */
class AutoScrollTask implements Runnable {

	private final HomeActivity activity;

	AutoScrollTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.pagerAdapter != null && activity.pagerAdapter.getCount() > 0) {
			HomeActivity.moveToNextPage(activity);
			// The pager shows whatever page moveToNextPage left in currentPage.
			activity.viewPager.setCurrentItem(activity.currentPage.get());
		}
		// Reposts even when there are no pages, so scrolling begins once ads arrive; stopping it
		// takes removeCallbacks on the handler.
		activity.handler.postDelayed(this, 4000);
	}
}
