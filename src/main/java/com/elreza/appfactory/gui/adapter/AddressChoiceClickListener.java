package com.elreza.appfactory.gui.adapter;

import android.view.View;

/**
 * Reports a tap on an address row's choice button to the adapter's listener with the row index.
 */
class AddressChoiceClickListener implements View.OnClickListener {

	final AddressListAdapter adapter;

	/**
	 * Fixed when created. A recycled row reports the right index only if a new listener is set on
	 * each bind.
	 */
	final int position;

	AddressChoiceClickListener(AddressListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, the tap is ignored.
		if (adapter.listener != null) {
			adapter.listener.onIndexSelected(position);
		}
	}
}
