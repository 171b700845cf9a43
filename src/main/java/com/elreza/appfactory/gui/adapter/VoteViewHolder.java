package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the name, description and image views of one vote row.
 */
final class VoteViewHolder {

	TextView nameView;
	TextView descView;
	ImageView imageView;
}
