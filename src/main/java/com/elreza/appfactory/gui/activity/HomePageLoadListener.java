/*
 * Handles the home page list's refresh callbacks for HomePageActivity.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.GoodsRefreshListener;

class HomePageLoadListener implements GoodsRefreshListener {
    final HomePageActivity activity;

    HomePageLoadListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pulling to refresh reloads the whole home page.
        activity.refreshMainForm();
    }

    /**
     * Load-more requests from the home page list do nothing.
     */
    @Override
    public void onLoadMore() {

    }
}
