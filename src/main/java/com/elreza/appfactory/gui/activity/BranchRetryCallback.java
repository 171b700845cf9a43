package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.GoodsRefreshListener;

/**
 * Retrying reloads the branches. Loading more does nothing.
 */
class BranchRetryCallback implements GoodsRefreshListener {

    @Override
    public void onRefresh() {
        activity.loadBranches();
    }

    @Override
    public void onLoadMore() {
        // Do nothing
    }

	BranchRetryCallback(SubbranchActivity pactivity) {
		activity =pactivity;
	}
final	SubbranchActivity activity;
}
