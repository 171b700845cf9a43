/*
 * Opens VoteDetailsActivity for the vote tapped in MyVoteListActivity, passing that vote's id
 * under the extra key voteId.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.MyVoteItemDto;

/**
* @Package com.elreza.appfactory.gui.activity
* @类名:VoteItemClickListener
*/
class VoteItemClickListener implements AdapterView.OnItemClickListener {
    final MyVoteListActivity activity;

    VoteItemClickListener(MyVoteListActivity activity) {
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳过列表头部和底部
        if (position < 1 || position > activity.votes.size()) {
            return;
        }
        // Rows are offset by one leading row. With 3 votes, position 1 opens votes[0] and position
        // 3 opens votes[2], while 0 and 4 returned early.
        MyVoteItemDto vote = activity.votes.get(position-1);
        Intent intent = new Intent(activity, VoteDetailsActivity.class);
        intent.putExtra("voteId", vote.getId());
        activity.startActivity(intent);
    }

}
