/*
 * Caches the name, phone number and icon views of one branch-call row.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SubbranchCallViewHolder {
	/**名称*/
    TextView name;
    /**电话号码*/
    TextView phone;
    /**图标*/
    ImageView icon;
}
