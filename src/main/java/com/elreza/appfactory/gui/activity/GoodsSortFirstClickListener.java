/*
 * Switches the goods sort to type "1" when another type is active and resets paging to page 1. The
 * middle button gets its selected background and white text, the left and right buttons return to
 * their normal look from the sort labels in AppConfig.configuration, and the goods reload.
 * Clicking while type "1" is active does nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

class GoodsSortFirstClickListener implements View.OnClickListener {
	
	// with GoodsActivity.this
	final GoodsActivity activity;

	GoodsSortFirstClickListener(GoodsActivity goodsActivity) {
		activity = goodsActivity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.sortType.equals("1")) {
			activity.sortType = "1";
			activity.pageIndex = "1";
			// Sort label 0 styles the left button, 1 the middle and 2 the right, so the label list
			// needs at least three entries.
			activity.middleButton.setBackgroundDrawable(activity.resources
					.getDrawable(AppConfig.configuration
							.getGoodsSortLabel().get(1)
							.getSelectedBackground()));// 中间的不同,左右应该是初始的样式
			activity.leftButton.setBackgroundDrawable(activity.resources
					.getDrawable(AppConfig.configuration
							.getGoodsSortLabel().get(0).getBackground()));// 初始化的样式
			activity.rightButton.setBackgroundDrawable(activity.resources
					.getDrawable(AppConfig.configuration
							.getGoodsSortLabel().get(2).getBackground()));
			activity.middleButton.setTextColor(activity.resources.getColor(R.color.white));// 把选中的颜色改变
			activity.leftButton.setTextColor(activity.resources
					.getColor(R.color.first_base_text_color));
			activity.rightButton.setTextColor(activity.resources
					.getColor(R.color.first_base_text_color));
			activity.loadGoods(false, true);// 更新
		}

	}

}
