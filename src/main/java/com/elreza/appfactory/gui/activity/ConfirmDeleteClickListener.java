package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

/**
 * "确定" in the delete dialog: deletes the long-pressed address (addressId) on the server.
 */
class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

	final AddressListActivity activity;

	ConfirmDeleteClickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The button pressed is not checked, so this listener belongs on the confirm button only.
		new DeleteAddressTask(activity).execute();
	}
}
