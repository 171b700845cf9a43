package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * "返回首页" after a successful payment: clears the screens above the main tabs, which start again
 * on their first (home) tab.
 */
class BackToHomeClickListener implements View.OnClickListener {

	final PayOrderResultActivity activity;

	BackToHomeClickListener(PayOrderResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MainActivity.class);
		// CLEAR_TOP closes every screen above an existing MainActivity. Without it, a second main
		// screen would stack on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		// Also finishes itself, so the result screen is gone even if it was not above
		// MainActivity.
		activity.finish();
	}
}
