package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

import com.elreza.appfactory.util.AppHelper;

/**
 * Votes for the selected choice. A user who is not logged in logs in first (request code 40),
 * after which the vote is sent.
 */
class VoteDetailsVoteListener implements View.OnClickListener {

	final VoteDetailsActivity activity;

	VoteDetailsVoteListener(VoteDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The login preference, not the session id, decides this. An absent value counts as not
		// logged in.
		if (AppHelper.getPreferenceBoolean(activity, "isUserLoginSuccess", false)) {
			new VoteDetailsRefreshTask(activity).execute();
		} else {
			activity.startActivityForResult(new Intent(activity, LoginActivity.class), 40);
		}
	}
}
