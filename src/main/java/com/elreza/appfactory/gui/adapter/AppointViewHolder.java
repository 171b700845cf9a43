package com.elreza.appfactory.gui.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Caches the shop name, address and phone button views of an appointment row.
 */
final class AppointViewHolder {

	/**
	 * Fields start null and are filled by the adapter after it inflates a row.
	 */
	TextView shopNameView;
	TextView addressView;
	ImageButton phoneButton;
}
