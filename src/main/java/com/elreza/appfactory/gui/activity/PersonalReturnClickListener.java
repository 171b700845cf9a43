/*
 * Finishes the given personal-centre activity on any click, so the previous screen in the back
 * stack is shown again.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Closes the personal centre.
 */
class PersonalReturnClickListener implements View.OnClickListener {

	final PersonalCenterActivity activity;

	PersonalReturnClickListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
