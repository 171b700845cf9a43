/*
 * Switches to the ended-votes tab through VoteListVotingListener.selectTab, which ignores a tap on
 * the current tab.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Switches to the ended votes tab.
 */
class VoteListOverListener implements View.OnClickListener {

	final VoteListActivity activity;

	VoteListOverListener(VoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		VoteListVotingListener.selectTab(activity, activity.flagOver);
	}
}
