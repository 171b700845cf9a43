/*
 * Switches the goods sort to type "2" when another type is active. Here the left button, not the
 * middle one, gets the selected background and white text, while the middle and right buttons
 * return to normal. Paging resets to page 1 and the goods reload; a click on the active type does
 * nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

class GoodsSortSecondClickListener implements View.OnClickListener {
	
	// with GoodsActivity.this
	final GoodsActivity activity;

	GoodsSortSecondClickListener(GoodsActivity goodsActivity) {
		activity = goodsActivity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.sortType.equals("2")) {
			activity.sortType = "2";
			activity.pageIndex = "1";

			// Label entry 0 styles the left button, 1 the middle and 2 the right, whatever the
			// sort type number is.
			activity.middleButton.setBackgroundDrawable(activity.resources
					.getDrawable(AppConfig.configuration
							.getGoodsSortLabel().get(1)
							.getBackground()));
			activity.leftButton.setBackgroundDrawable(activity.resources
					.getDrawable(AppConfig.configuration
							.getGoodsSortLabel().get(0)
							.getSelectedBackground()));
			activity.rightButton.setBackgroundDrawable(activity.resources
					.getDrawable(AppConfig.configuration
							.getGoodsSortLabel().get(2).getBackground()));
			activity.middleButton.setTextColor(activity.resources
					.getColor(R.color.first_base_text_color));
			activity.leftButton.setTextColor(activity.resources
					.getColor(R.color.white));
			activity.rightButton.setTextColor(activity.resources
					.getColor(R.color.first_base_text_color));
			activity.loadGoods(false, true);
		}

	}

}
