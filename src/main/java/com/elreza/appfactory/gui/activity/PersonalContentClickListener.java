package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * The header of the personal centre: opens the profile when logged in, otherwise the login screen.
 */
class PersonalContentClickListener implements View.OnClickListener {

	final PersonalCenterActivity activity;

	PersonalContentClickListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// isLoggedIn is read at each tap, so it must be current when the header is clicked.
		if (activity.isLoggedIn) {
			activity.startActivity(new Intent(activity, PersonalDataActivity.class));
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}
}
