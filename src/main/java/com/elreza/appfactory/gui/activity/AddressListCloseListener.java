/*
 * Closes the AddressListActivity it was built with by calling finish() on it, whichever view was
 * clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class AddressListCloseListener implements View.OnClickListener {
	
	// with AddressListActivity.this
	final AddressListActivity activity;

	AddressListCloseListener(AddressListActivity addressListActivity) {
		activity = addressListActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
