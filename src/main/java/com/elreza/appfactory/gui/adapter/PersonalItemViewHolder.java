/*
 * Caches the name, number and icon views of one personal-centre row.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** 类描述：个人中心view holder */
final class PersonalItemViewHolder {
	TextView name;
   TextView number;
   ImageView icon;
}
