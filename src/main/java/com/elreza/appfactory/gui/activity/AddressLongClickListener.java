package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on an address keeps its id in addressId and asks whether to delete it. The list has
 * a header row, so positions start at 1.
 */
class AddressLongClickListener implements AdapterView.OnItemLongClickListener {

	final AddressListActivity activity;

	AddressLongClickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header row, so position 3 maps to addressList index 2.
		activity.addressId = activity.addressList.get(position - 1).getId();
		activity.showDeleteDialog();
		// Returning true consumes the long press, so no normal item click follows.
		return true;
	}
}
