package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

/**
 * "取消" in the delete dialog: closes it and keeps the address.
 */
class CancelDeleteClickListener implements DialogInterface.OnClickListener {

	final AddressListActivity activity;

	CancelDeleteClickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog. addressId keeps the long-pressed id until the next long press
		// replaces it.
		dialog.dismiss();
	}
}
