/*
 * Closes the vote list screen by finishing MyVoteListActivity whenever the view it is attached to
 * is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
* @Package com.elreza.appfactory.gui.activity
* @类名:VoteListCloseClickListener
*/
class VoteListCloseClickListener implements View.OnClickListener{
    final MyVoteListActivity activity; 

    VoteListCloseClickListener(MyVoteListActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.finish();
    }
}
