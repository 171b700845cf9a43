/*
 * Forwards a tap on a pay-type checkbox to the adapter's listener as the item's key. It reads the
 * listener at click time and does nothing when none is set.
 */
package com.elreza.appfactory.gui.adapter;

import android.view.View;

import com.elreza.appfactory.dto.KeyValueDto;

class PayTypeClickListener implements View.OnClickListener {
	
	PayTypeAdapter adapter;

	KeyValueDto item;
	
	PayTypeClickListener(PayTypeAdapter adapter, KeyValueDto item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onValueSelected(item.getKey());
		}
	}
}
