package com.elreza.appfactory.gui.adapter;

import android.widget.TextView;

/**
 * Caches the name, new price and old price views of one goods row.
 */
final class NormalGoodsViewHolder {
	TextView nameView;
	TextView newPriceView;
	TextView oldPriceView;
}
