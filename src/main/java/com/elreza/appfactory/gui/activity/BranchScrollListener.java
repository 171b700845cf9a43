/*
 * Links scrolling of the branch list to the activity's shared imageLoader, so image loading pauses
 * only while a fling runs off Wi-Fi.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

import com.common.net.NetworkUtils;

/**
 * Calls imageLoader.setPaused(true) during a fling when NetworkUtils.isWifi() is false. Every other scroll state calls
 * setPaused(false).
 */
class BranchScrollListener implements AbsListView.OnScrollListener {

    /**
     * Scroll positions are not needed; only state changes matter.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            if (!NetworkUtils.isWifi())
               activity.imageLoader.setPaused(true);
        } else {
        	// Idle and touch scrolling both resume loading, so a pause set during a fling ends as
        	// soon as the fling stops.
        	activity.imageLoader.setPaused(false);
        }
    }

	BranchScrollListener(SubbranchActivity pactivity) {
		activity=pactivity;
	}
	 final SubbranchActivity activity;
}
