/*
 * Ad pager callback: stores the selected page in currentPage, which AutoScrollTask reads, and
 * highlights the matching indicator dot.
 */
package com.gq.jsph.mobilehospital.ui.main;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.gq.jsph.mobilehospital.R;

/**
 * 广告翻页时记下当前页，并让对应的指示点高亮
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final HomeActivity activity;

	PageChangeListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage.set(position);
		// Every dot is reset, so only one is focused; e.g. with 4 dots and position 2, dot 2 gets
		// scroll_focus and dots 0, 1 and 3 get scroll_normal. Indicator children must be
		// ImageViews.
		for (int i = 0; i < activity.indicatorLayout.getChildCount(); i++) {
			((ImageView) activity.indicatorLayout.getChildAt(i))
					.setImageResource(i == position ? R.drawable.scroll_focus : R.drawable.scroll_normal);
		}
	}
}
