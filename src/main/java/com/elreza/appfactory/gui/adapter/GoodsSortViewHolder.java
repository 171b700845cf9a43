package com.elreza.appfactory.gui.adapter;

import android.widget.TextView;

/**
 * Holds the tag name view of a row.
 */
final class GoodsSortViewHolder {
    /**
     * Owning adapter, fixed at construction. The name view is assigned afterwards.
     */
    final GoodsSortAdapter adapter;
    TextView name;

    GoodsSortViewHolder(GoodsSortAdapter adapter){
        this.adapter = adapter;
    }
}
