package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.GoodsRefreshListener;

/**
 * Pulling to refresh reloads the branches. Ignoring the refresh does nothing.
 */
class BranchRefreshCallback implements GoodsRefreshListener {

    @Override
    public void onRefresh() {
        activity.loadBranches();
    }

    @Override
    public void onIgnore() {
        // Do nothing
    }

	BranchRefreshCallback(SubbranchActivity pactivity) {
		activity=pactivity;
	}
final	SubbranchActivity  activity;
}
