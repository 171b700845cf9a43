package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.gui.adapter.OnSelectListener;

/**
 * Marks the chosen key and enables the vote button.
 */
class VoteItemSelectListener implements OnSelectListener {

	final VoteDetailsActivity activity;

	VoteItemSelectListener(VoteDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexSelected(int index) {
	}

	@Override
	public void onValueSelected(String value) {
		// The adapter holds the same buffer, so it is edited in place.
		activity.myResult.delete(0, activity.myResult.length());
		activity.myResult.append(value);
		activity.adapter.notifyDataSetChanged();
		// The button is enabled only once a choice has been stored in myResult.
		activity.voteButton.setEnabled(true);
		activity.voteButton.setBackgroundColor(AppConfig.configuration.getColor());
	}
}
