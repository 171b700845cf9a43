/*
 * Each click starts a new LoadVotesTask, which requests whatever page activity.page currently
 * holds. A new instance is needed because an AsyncTask runs only once.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
* @Package com.elreza.appfactory.gui.activity
* @类名:VoteListRetryClickListener
*/
class VoteListRetryClickListener implements View.OnClickListener{
    final MyVoteListActivity activity; 

    VoteListRetryClickListener(MyVoteListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        new LoadVotesTask(activity).execute();
    }

}
