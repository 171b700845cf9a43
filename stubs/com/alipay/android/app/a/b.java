// Stand-in for Alipay's order builder: the order string that the pay stand-in (sdk.a) takes.
package com.alipay.android.app.a;

import android.content.res.Resources;

import com.elreza.appfactory.malayouhuo.R;

public class b {

	/** The order fields, each as key="value", joined by '&'; partner and seller come from the app's strings. */
	public static String a(String orderNum, String subject, String body, String totalFee, Resources res) {
		return "partner=\"" + res.getString(R.string.partner) + "\"&seller_id=\"" + res.getString(R.string.seller)
				+ "\"&out_trade_no=\"" + orderNum + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + totalFee + "\"";
	}

	/** The sign type field */
	public static String a() {
		return "sign_type=\"RSA\"";
	}
}
