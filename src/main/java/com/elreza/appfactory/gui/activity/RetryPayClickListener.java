package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Closes the failed result, back to the payment form, whose pay button is enabled again.
 */
class RetryPayClickListener implements View.OnClickListener {

	final PayOrderResultActivity activity;

	RetryPayClickListener(PayOrderResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Only finishing is needed here; the retry itself starts from the screen underneath.
		activity.finish();
	}
}
