// Stand-in for the Alipay payment SDK (AliPay): no payment can be made here, so it answers unpaid (cancelled) unless a test sets a paid answer.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class a {

	private static boolean paid;

	/** For tests: true makes the next payments answer as paid. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public a(Activity activity, Handler handler) {
	}

	/** pay: blocks, then gives resultStatus={..};memo={..};result={..} (9000 paid, 6001 cancelled). */
	public String a(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
