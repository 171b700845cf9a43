package com.elreza.appfactory.gui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.elreza.appfactory.malayouhuo.R;

/**
 * A touch on the chooser panel outside the branch list closes the chooser.
 */
class SubchoiceTouchListener implements View.OnTouchListener {

	final VisitingSericeActivity activity;

	SubchoiceTouchListener(VisitingSericeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the down event counts, so one tap closes the chooser once.
		if (event.getAction() == MotionEvent.ACTION_DOWN && activity.expanded) {
			activity.onClick(activity.findViewById(R.id.visitingservice_ll_address));
		}
		// Returning true consumes every touch, so nothing beneath the panel receives one.
		return true;
	}
}
