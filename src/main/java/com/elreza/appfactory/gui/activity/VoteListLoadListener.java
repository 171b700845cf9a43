package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.GoodsRefreshListener;

/**
* @Package com.elreza.appfactory.gui.activity
* @类名:VoteListLoadListener
*/
class VoteListLoadListener implements GoodsRefreshListener {
    final MyVoteListActivity activity;

    VoteListLoadListener(MyVoteListActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh is deliberately a no-op here. Only load-more fetches votes.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Starts a task that requests activity.page and then adds its result to the vote list.
        new LoadVotesTask(activity).execute();
    }
}
