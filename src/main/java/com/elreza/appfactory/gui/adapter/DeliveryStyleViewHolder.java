package com.elreza.appfactory.gui.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Holds the views of one delivery-style row of DeliveryStyleAdapter2.
 */
final class DeliveryStyleViewHolder {
	final DeliveryStyleAdapter2 adapter;

	TextView text;

	ImageButton checkBox;

	DeliveryStyleViewHolder(DeliveryStyleAdapter2 adapter) {
		this.adapter = adapter;
	}
}
