package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen it is attached to.
 */
class ReturnClickListener implements View.OnClickListener {

	final Activity activity;

	ReturnClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Finishing removes this screen, which shows the one below it.
		activity.finish();
	}
}
