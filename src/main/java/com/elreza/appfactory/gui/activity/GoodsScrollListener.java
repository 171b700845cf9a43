package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

import com.common.net.NetworkUtils;

/**
 * Switches request-queue mode with the scroll state: a fling calls setPaused(true) unless NetworkUtils.isWifi() is true,
 * and any other state calls setPaused(false).
 */
class GoodsScrollListener implements AbsListView.OnScrollListener {
	
	// with GoodsActivity.this
	final GoodsActivity activity;

	GoodsScrollListener(GoodsActivity goodsActivity) {
		activity = goodsActivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	// 滑动监听事件
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			if (!NetworkUtils.isWifi()) {
				activity.imageLoader.setPaused(true);
			}
		} else {
			activity.imageLoader.setPaused(false);
		}
	}

}
