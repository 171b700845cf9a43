package com.elreza.appfactory.gui.adapter;

import android.view.View;

import com.elreza.appfactory.dto.KeyValueDto;

/**
 * Reports the key of the tapped delivery style to the adapter's listener.
 */
class DeliveryStyleClickListener implements View.OnClickListener {

	final DeliveryTypeAdapter adapter;

	/**
	 * Captured at bind time, so the reported key belongs to the item shown when the listener was
	 * set.
	 */
	final KeyValueDto item;

	DeliveryStyleClickListener(DeliveryTypeAdapter adapter, KeyValueDto item) {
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
