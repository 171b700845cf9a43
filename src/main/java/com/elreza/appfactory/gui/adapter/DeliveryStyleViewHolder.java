package com.elreza.appfactory.gui.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Holds the views of one delivery-style row of DeliveryTypeAdapter.
 */
final class DeliveryStyleViewHolder {
	/**
	 * Back-reference to the owning adapter, set once for each inflated row.
	 */
	final DeliveryTypeAdapter adapter;

	TextView text;

	ImageButton checkBox;

	DeliveryStyleViewHolder(DeliveryTypeAdapter adapter) {
		this.adapter = adapter;
	}
}
