package com.elreza.appfactory.gui.adapter;

import android.widget.TextView;

/**
 * Caches the name and count text views of one area row.
 */
final class AreaViewHolder {
	TextView nameView;
	TextView countView;
}
