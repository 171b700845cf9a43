package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Receives the Alipay result (what = 1, the SDK's result string in obj) from AlipayThread and
 * opens the result screen. Only "resultStatus={9000}" counts as paid. The pay button is enabled
 * again, so "重新支付" can return to it.
 */
class OrderFormHandler extends Handler {

	final PayOrderFormActivity activity;

	OrderFormHandler(PayOrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored.
		if (msg.what == 1) {
			String result = (String) msg.obj;
			// Re-enabled before the result screen opens, whether the payment succeeded or not.
			activity.submitButton.setEnabled(true);
			Intent intent = new Intent(activity, PayOrderResultActivity.class);
			intent.putExtra("payresult", result != null && result.contains("resultStatus={9000}") ? "success" : "fail");
			intent.putExtra("ordernum", activity.orderNum);
			intent.putExtra("orderprice", activity.totalPriceText.getText().toString());
			// Fixed at "1" because this handler only receives Alipay results.
			intent.putExtra("paytype", "1");
			activity.startActivity(intent);
		}
	}
}
