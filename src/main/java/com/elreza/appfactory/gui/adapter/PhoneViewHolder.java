package com.elreza.appfactory.gui.adapter;

import android.widget.TextView;

/**
 * Caches the number view of a phone row.
 */
final class PhoneViewHolder {

	/**
	 * Null until the adapter assigns it after inflating a row.
	 */
	TextView phoneView;
}
