package com.elreza.appfactory.gui.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Holds the views of one address row.
 */
final class AddressViewHolder {
	/**
	 * All fields stay null until the adapter assigns them after inflating a row.
	 */
	TextView name;

	TextView phone;

	TextView description;

	ImageButton choice;
}
