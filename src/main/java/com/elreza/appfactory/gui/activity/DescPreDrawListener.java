package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once line counts are known, shows the "more" control only when the short text cuts off the
 * description. It runs once and then removes itself.
 */
class DescPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final SubbranchDetailsActivity activity;

	DescPreDrawListener(SubbranchDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		// The listener removes itself first so the check runs on the first pre-draw only.
		// Returning true lets that draw go ahead.
		activity.shortDesc.getViewTreeObserver().removeOnPreDrawListener(this);
		if (activity.toggleDescription(activity.shortDesc, activity.longDesc)) {
			activity.moreLayout.setVisibility(View.VISIBLE);
		} else {
			activity.moreLayout.setVisibility(View.GONE);
		}
		return true;
	}
}
