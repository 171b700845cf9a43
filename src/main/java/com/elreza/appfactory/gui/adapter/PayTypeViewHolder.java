package com.elreza.appfactory.gui.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * All three fields are assigned once when PayTypeAdapter inflates a row, then reused through the
 * view tag.
 */
final class PayTypeViewHolder {
	/**
	 * Holds the views of one pay-type row.
	 */
	TextView label;

	ImageButton checkbox;
	
	ImageView icon;
	
}
