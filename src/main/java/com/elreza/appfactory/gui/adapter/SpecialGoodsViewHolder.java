/*
 * Caches the views of a SpecialGoodsAdapter row, including the group heading container, its label
 * and the more button. It is stored as the row tag so getView can rebind a recycled row without
 * new lookups.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreza.appfactory.gui.widget.RecyclingImageView;

final class SpecialGoodsViewHolder {
    final SpecialGoodsAdapter adapter;
    LinearLayout sortHead;
    TextView activityName;

    RecyclingImageView image;
    TextView description;
    TextView goodsName;
    TextView oldPrice;
    TextView newPrice;
    Button moreButton;
    SpecialGoodsViewHolder(SpecialGoodsAdapter adapter){
        this.adapter=adapter;
    }
}
