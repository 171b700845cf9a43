/*
 * Caches the name, distance and address views of one branch-choice row.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.TextView;

final class SubbranchChoiceViewHolder {
	/**名字*/
    TextView name;
    /**距离*/
    TextView distance;
    /**地址*/
    TextView address;
}
