package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the screen of a personal-centre menu row. Row 0 is the header, so row i is menu item i-1;
 * the header and footer rows open nothing. The menu screens need a logged-in user.
 */
class PersonalItemClickListener implements AdapterView.OnItemClickListener {

	final PersonalCenterActivity activity;

	PersonalItemClickListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example, with 4 menu items, positions 1 to 4 open items 0 to 3, while 0 and 5 are
		// the header and footer.
		if (position < 1 || position > activity.menuItems.size()) {
			return;
		}
		if (activity.isLoggedIn) {
			activity.startActivity(activity.menuItems.get(position - 1).getIntent());
		} else {
			// Logged-out users go to login whichever row they tap.
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}
}
