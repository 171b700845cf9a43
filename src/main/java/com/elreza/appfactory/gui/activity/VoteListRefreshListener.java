package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.GoodsRefreshListener;

/**
 * Pull-to-refresh is turned off on this list, so only load-more fetches votes.
 */
class VoteListRefreshListener implements GoodsRefreshListener {

	final VoteListActivity activity;

	VoteListRefreshListener(VoteListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Left empty on purpose, so a refresh gesture never starts a fetch.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// A new task is built on every load-more, so no task object is shared between loads.
		new VoteListLoadTask(activity).execute();
	}
}
