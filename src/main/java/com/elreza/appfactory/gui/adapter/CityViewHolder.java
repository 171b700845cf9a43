package com.elreza.appfactory.gui.adapter;

import android.widget.TextView;

/**
 * Caches the name and count text views of one city row.
 */
final class CityViewHolder {
	TextView nameView;
	TextView countView;
}
