package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Closes the head-portrait crop screen without using the picture.
 */
class ReturnClickListener2 implements View.OnClickListener {

	final CutHeadPortraitActivity activity;

	ReturnClickListener2(CutHeadPortraitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
