/*
 * Switches the goods sort to type "3" when another type is active. The right button gets the
 * selected background and white text, while the middle and left buttons return to their normal
 * look. Paging resets to page 1 and the goods reload; a click on the active type does nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

class GoodsSortThirdClickListener implements View.OnClickListener {
	
	// with GoodsActivity.this
	final GoodsActivity activity;

	GoodsSortThirdClickListener(GoodsActivity goodsActivity) {
		activity = goodsActivity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.sortType.equals("3")) {
			activity.sortType = "3";
			activity.pageIndex = "1";
			// Label entry 1 styles the middle button, 0 the left and 2 the right, matching the
			// other two sort listeners.
			activity.middleButton.setBackgroundDrawable(activity.resources
					.getDrawable(AppConfig.configuration
							.getGoodsSortLabel().get(1).getBackground()));// 初始状态
			activity.leftButton.setBackgroundDrawable(activity.resources
					.getDrawable(AppConfig.configuration
							.getGoodsSortLabel().get(0).getBackground()));// 初始状态
			activity.rightButton.setBackgroundDrawable(activity.resources
					.getDrawable(AppConfig.configuration
							.getGoodsSortLabel().get(2)
							.getSelectedBackground()));
			activity.middleButton.setTextColor(activity.resources
					.getColor(R.color.first_base_text_color));
			activity.leftButton.setTextColor(activity.resources
					.getColor(R.color.first_base_text_color));
			activity.rightButton.setTextColor(activity.resources
					.getColor(R.color.white));
			activity.loadGoods(false, true);
		}

	}

}
