package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.GoodsRefreshListener;

/**
 * Pulling to refresh reloads the branches. Loading more does nothing.
 */
class BranchRefreshCallback implements GoodsRefreshListener {

    @Override
    public void onRefresh() {
        activity.loadBranches();
    }

    @Override
    public void onLoadMore() {
        // Do nothing
    }

	BranchRefreshCallback(SubbranchActivity pactivity) {
		activity=pactivity;
	}
final	SubbranchActivity  activity;
}
