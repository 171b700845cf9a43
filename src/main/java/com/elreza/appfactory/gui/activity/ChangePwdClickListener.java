/*
 * Starts the ChangePwd screen from personal data. No extras are passed and no result is expected
 * back.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the change-password screen.
 */
class ChangePwdClickListener implements View.OnClickListener {

	final PersonalDataActivity activity;

	ChangePwdClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, ChangePwd.class));
	}
}
