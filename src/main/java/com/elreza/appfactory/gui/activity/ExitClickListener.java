package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Logs the user out. The task is kept on the activity so Back on its dialog can cancel it.
 */
class ExitClickListener implements View.OnClickListener {

	final PersonalDataActivity activity;

	ExitClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Each tap starts a new task and replaces the stored reference. An earlier task is not
		// cancelled.
		activity.logoutTask = new LogoutTask(activity);
		activity.logoutTask.execute();
	}
}
