package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the user's address list (no list extra, so the list loads it from the server).
 */
class AddressClickListener implements View.OnClickListener {

	final PersonalDataActivity activity;

	AddressClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Started without asking for a result, so any result the list sets is not delivered here.
		activity.startActivity(new Intent(activity, AddressListActivity.class));
	}
}
