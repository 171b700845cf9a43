/*
 * Pauses VoteListActivity's image loader while the list flings on a connection that is not Wi-Fi,
 * and resumes it in any other scroll state.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

import com.common.net.NetworkUtils;

class VoteTabsScrollListener implements AbsListView.OnScrollListener {

	final VoteListActivity activity;

	VoteTabsScrollListener(VoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_FLING) {
			if (!NetworkUtils.isWifi()) {
				activity.imageLoader.setPaused(true);
			}
		} else {
			// Any state other than a fling, for example idle after the fling, resumes loading.
			activity.imageLoader.setPaused(false);
		}
	}
}
