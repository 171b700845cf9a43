/*
 * Pauses image loading while the home page list is flung on a non-Wi-Fi connection, and resumes it
 * in every other scroll state.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

import com.common.net.NetworkUtils;

/**
 * 拖动图片加载监听器
 *
 */
class HomePageScrollListener implements AbsListView.OnScrollListener {
    final HomePageActivity activity;

    HomePageScrollListener(HomePageActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // On Wi-Fi, loading continues even during a fling.
                if (!NetworkUtils.isWifi()) {
                    activity.imageLoader.setPaused(true);
                }
                break;

            default:
                // Idle and touch-scroll states both resume the loader, so a pause set by a fling
                // ends when the fling ends.
                activity.imageLoader.setPaused(false);
                break;
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
