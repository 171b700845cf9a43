/*
 * Holds the row views of one city list item, together with the adapter that created it.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CityViewHolder {
	// with CityAdapter.this
	final CityAdapter adapter;

	LinearLayout sortHeader;
	TextView alphaView;
	TextView nameView;

	CityViewHolder(CityAdapter cityAdapter) {
		adapter = cityAdapter;
	}
}
