/*
 * Expands the vote description: it records the state in activity.expanded and swaps the short text
 * for the long text.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Shows the full description; the "more" control then hides itself.
 */
class VoteDetailsMoreListener implements View.OnClickListener {

	final VoteDetailsActivity activity;

	VoteDetailsMoreListener(VoteDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.expanded = true;
		activity.descShortText.setVisibility(View.GONE);
		activity.descLongText.setVisibility(View.VISIBLE);
		activity.moreLayout.setVisibility(View.GONE);
	}
}
