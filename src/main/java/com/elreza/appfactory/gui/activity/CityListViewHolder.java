/*
 * Holds the three views of one city row so CityListAdapter.getView can rebind a reused row without
 * looking them up again.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CityListViewHolder {
	// with CityListAdapter.this
	final CityListAdapter adapter;

	LinearLayout sortHeader;
	TextView alphaView;
	TextView nameView;

	CityListViewHolder(CityListAdapter cityListAdapter) {
		adapter = cityListAdapter;
	}
}
