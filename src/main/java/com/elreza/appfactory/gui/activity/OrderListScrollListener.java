/*
 * Pauses the activity's image loader while the order list flings on a connection that is not
 * Wi-Fi, and resumes it in every other scroll state.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

import com.common.net.NetworkUtils;

/**
 * MyOrderListActivity 使用的辅助类
 * 
 */
class OrderListScrollListener implements AbsListView.OnScrollListener {
	final MyOrderListActivity activity;
	OrderListScrollListener(MyOrderListActivity activity){
		this.activity = activity;
	}
	/**
	 * Required by the interface; no per-frame work is done.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_FLING) {
			// 快速滑动且 isWifi 为 false 时暂停图片加载，其他状态恢复
			if (!NetworkUtils.isWifi()) {
				// A fling on Wi-Fi skips this and leaves the paused flag as it was.
				activity.imageLoader.setPaused(true);
			}
		} else {
			activity.imageLoader.setPaused(false);
		}
	}
}
