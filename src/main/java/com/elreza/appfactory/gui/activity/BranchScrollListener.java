package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

import com.c.a.ab;

/**
 * Calls requestQueue.a(true) during a fling when ab.b() is false. Every other scroll state calls
 * a(false).
 */
class BranchScrollListener implements AbsListView.OnScrollListener {

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            if (!ab.b())
               activity.requestQueue.a(true);
        } else {
        	activity.requestQueue.a(false);
        }
    }

	BranchScrollListener(SubbranchActivity pactivity) {
		activity=pactivity;
	}
	 final SubbranchActivity activity;
}
