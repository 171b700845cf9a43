/*
 * Caches the widgets of one order row together with the OrderAdapter that owns it, which is fixed
 * when the holder is built.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类描述： 条目对应的holder
 * 
 */
final class ItemViewHolder {
	final OrderAdapter adapter;

	ItemViewHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}

	TextView orderNo;

	TextView goodsName;

	TextView price;

	TextView count;
	
	TextView status;

	Button payButton;
	
	ImageView icon;
}
