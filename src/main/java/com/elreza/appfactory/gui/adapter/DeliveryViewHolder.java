package com.elreza.appfactory.gui.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class DeliveryViewHolder {
	/**
	 * Holds the views of one delivery-style row.
	 */
	TextView label;

	ImageButton checkbox;
	
	ImageView icon;
	
}
