package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the name, image, address and distance views of one branch row.
 */
final class SubbranchViewHolder {

	TextView nameView;
	ImageView imageView;
	TextView addressView;
	TextView distanceView;
}
