package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.GoodsRefreshListener;

/**
 * Retrying reloads the branches. Ignoring does nothing.
 */
class BranchRetryCallback implements GoodsRefreshListener {

    @Override
    public void onRefresh() {
        activity.loadBranches();
    }

    @Override
    public void onIgnore() {
        // Do nothing
    }

	BranchRetryCallback(SubbranchActivity pactivity) {
		activity =pactivity;
	}
final	SubbranchActivity activity;
}
