/*
 * Holds a MoreItemAdapter row's name, icon and group gap view, attached as the row tag for reuse.
 */
package com.elreza.appfactory.gui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class MoreItemViewHolder {
    final MoreItemAdapter adapter;
    TextView name;
    View gap;
    ImageView icon;
    MoreItemViewHolder(MoreItemAdapter adapter){
        this.adapter=adapter;
    }
}
