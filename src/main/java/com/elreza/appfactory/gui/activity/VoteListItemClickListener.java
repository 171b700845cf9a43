/*
 * Opens VoteDetailsActivity with the tapped vote's id as the "voteId" extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the details of a tapped vote.
 */
class VoteListItemClickListener implements AdapterView.OnItemClickListener {

	final VoteListActivity activity;

	VoteListItemClickListener(VoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 跳过列表头部和底部
		if (position < 1 || position > activity.voteList.size()) {
			return;
		}
		Intent intent = new Intent(activity, VoteDetailsActivity.class);
		// The header sits at position 0, so position 1 maps to voteList index 0.
		intent.putExtra("voteId", activity.voteList.get(position - 1).getId());
		activity.startActivity(intent);
	}
}
