package com.elreza.appfactory.gui.activity;

import android.content.Intent;

import com.elreza.appfactory.gui.adapter.OnSelectListener;

/**
 * The adapter's listener, fired by a row's choice button, which shows only when the list was
 * opened from the order form: the tapped address becomes the order's address and goes back to the
 * form as "addressItem" with result code 9, as SaveAddressTask returns a saved one.
 */
class AddressChoiceListener implements OnSelectListener {

	final AddressListActivity activity;

	AddressChoiceListener(AddressListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only the index path is used. Selections by value are ignored.
	 */
	@Override
	public void onValueSelected(String value) {
	}

	@Override
	public void onIndexSelected(int index) {
		// Clears and refills the same buffer in place, so every holder of that object sees the new
		// id. index is a plain addressList index with no header offset, unlike the long-press
		// position.
		activity.selectedAddressId.delete(0, activity.selectedAddressId.length());
		activity.selectedAddressId.append(activity.addressList.get(index).getId());
		// Redraws the rows so the chosen one shows as selected before the screen closes.
		activity.addressAdapter.notifyDataSetChanged();
		Intent intent = new Intent();
		intent.putExtra("addressItem", activity.addressList.get(index));
		// The order form reads result code 9 with the "addressItem" extra.
		activity.setResult(9, intent);
		activity.finish();
	}
}
