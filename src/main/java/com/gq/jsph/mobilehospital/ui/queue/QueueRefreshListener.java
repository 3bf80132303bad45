/*
 * Answers a pull-to-refresh gesture by calling loadQueue, and QueueResponseCallback later calls
 * onRefreshComplete to stop the refresh indicator.
 */
package com.gq.jsph.mobilehospital.ui.queue;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新时重新查询排队情况
 */
class QueueRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final QueueActivity activity;

	QueueRefreshListener(QueueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadQueue();
	}
}
