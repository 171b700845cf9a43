package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Closes the head-portrait crop screen without using the picture.
 */
class HeadPortraitReturnClickListener implements View.OnClickListener {

	final CutHeadPortraitActivity activity;

	HeadPortraitReturnClickListener(CutHeadPortraitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// No result is set here, so the caller gets the default canceled result unless one was set
		// earlier.
		activity.finish();
	}
}
