/*
 * Selects the right order tab in MyOrderListActivity. It sets payType to "4", restarts paging at
 * page "1", gives the right button the selected background and white text, resets the left and
 * middle buttons, then reloads orders.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

/**
 * MyOrderListActivity 使用的辅助类
 * 
 */
class OrderTabThirdClickListener implements View.OnClickListener {
	final MyOrderListActivity activity;

	OrderTabThirdClickListener(MyOrderListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Tapping the tab that is already selected does nothing, so no duplicate reload starts.
		// payType must be non-null here.
		if (!activity.payType.equals("4")) {
			activity.payType = "4";
			activity.page = "1";
			// Sort label entries 0, 1 and 2 supply the left, middle and right backgrounds, so the
			// configured list needs at least three entries.
			activity.middleButton
					.setBackgroundDrawable(activity.resources
							.getDrawable(AppConfig.configuration
									.getGoodsSortLabel().get(1).getBackground()));
			activity.leftButton
					.setBackgroundDrawable(activity.resources
							.getDrawable(AppConfig.configuration
									.getGoodsSortLabel().get(0).getBackground()));
			activity.rightButton
					.setBackgroundDrawable(activity.resources
							.getDrawable(AppConfig.configuration
									.getGoodsSortLabel().get(2)
									.getSelectedBackground()));
			activity.middleButton.setTextColor(activity.resources
					.getColor(R.color.first_base_text_color));
			activity.leftButton.setTextColor(activity.resources
					.getColor(R.color.first_base_text_color));
			activity.rightButton
					.setTextColor(activity.resources.getColor(R.color.white));
			activity.loadOrders();
		}
	}
}
