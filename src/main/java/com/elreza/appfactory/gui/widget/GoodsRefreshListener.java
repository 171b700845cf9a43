package com.elreza.appfactory.gui.widget;

/**
 * PullLoadListView的回调：下拉刷新和加载更多
 */
public interface GoodsRefreshListener {

	/** 下拉松开后调用 */
	void onRefresh();

	/** 滑到底部或点击“查看更多”时调用 */
	void onLoadMore();
}
