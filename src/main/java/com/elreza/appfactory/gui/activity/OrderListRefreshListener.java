package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.GoodsRefreshListener;

/**
 * Pull to refresh reloads page 1; load more appends the next page through a new task.
 */
class OrderListRefreshListener implements GoodsRefreshListener {

	final MyOrderListActivity activity;

	OrderListRefreshListener(MyOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Refresh is left to the activity; no task is stored here.
		activity.refreshOrders();
	}

	@Override
	public void onLoadMore() {
		// Stored on the activity so a later load or refresh can cancel it.
		activity.loadTask = new LoadMoreOrdersTask(activity);
		// The request is built when load more fires, from the activity's state at that moment.
		activity.loadTask.execute(activity.buildRequest());
	}
}
