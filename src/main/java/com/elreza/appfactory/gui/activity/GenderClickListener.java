package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the gender editor with the current gender; the result comes back as request code 4.
 */
class GenderClickListener implements View.OnClickListener {

	final PersonalDataActivity activity;

	GenderClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ChangeGender.class);
		intent.putExtra("gender", activity.gender);
		// The activity tells results apart by this code, so 4 must not be reused for another
		// request.
		activity.startActivityForResult(intent, 4);
	}
}
