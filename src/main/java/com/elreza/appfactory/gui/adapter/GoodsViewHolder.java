/*
 * Caches a GoodsAdapter row's image, name, description and both price views, so recycled rows skip
 * repeated lookups.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder {
    final GoodsAdapter adapter;
    ImageView image;
    TextView name;
    TextView description;
    TextView oldPrice;
    TextView newPrice;

    GoodsViewHolder(GoodsAdapter adapter){
		this.adapter = adapter;
	}
}
