package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once line counts are known, shows the "more" control only when the short text cuts off the
 * description. It runs once and then removes itself.
 */
class VoteDescPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final VoteDetailsActivity activity;

	VoteDescPreDrawListener(VoteDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		// The listener is removed first so this runs once, even though the texts change visibility
		// afterwards.
		activity.descShortText.getViewTreeObserver().removeOnPreDrawListener(this);
		if (activity.switchDescView(activity.descShortText, activity.descLongText)) {
			activity.moreLayout.setVisibility(View.VISIBLE);
		} else {
			activity.moreLayout.setVisibility(View.GONE);
		}
		// Returning true lets the current frame draw.
		return true;
	}
}
