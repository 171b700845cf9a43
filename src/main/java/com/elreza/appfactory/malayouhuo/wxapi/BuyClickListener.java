/*
 * Handles a tap on the goods buy button. It first clears the stored current order number. A
 * logged-in user goes to the order form with the goods details, unless stock is "0", which shows a
 * toast instead. A user who is not logged in goes to LoginActivity with target 100 and the same
 * goods details.
 */
package com.elreza.appfactory.malayouhuo.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.gui.activity.LoginActivity;
import com.elreza.appfactory.gui.activity.OrderFormActivity;
import com.elreza.appfactory.util.AppHelper;

// 购买
class BuyClickListener implements View.OnClickListener {

	final WXEntryActivity activity;

	BuyClickListener(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean isLogin = AppHelper.getPreferenceBoolean(activity, "isUserLoginSuccess", false);

		// This runs before the login check, so every branch leaves "currengOrderNum" empty.
		AppHelper.setPreferenceString(
				activity.getApplicationContext(),
				"currengOrderNum", "");

		// 如果已经登录
		if (isLogin) {

			// Quantity is compared as the string "0". A null or any other value counts as in stock
			// and opens the order form.
			if ("0".equals(activity.goodsDetails
					.getQuantity())) {

				Toast.makeText(activity, "该商品库存为0，不能购买！",
						Toast.LENGTH_SHORT).show();

			} else {
				Intent intent = new Intent(activity,
						OrderFormActivity.class);
				intent.putExtra("goodsDetails",
						activity.goodsDetails);
				activity.startActivity(intent);
			}
		} else {
			Intent intent = new Intent(activity,
					LoginActivity.class);
			intent.putExtra("target", 100);
			intent.putExtra("goodsDetails", activity.goodsDetails);
			activity.startActivity(intent);
		}
	}
}
