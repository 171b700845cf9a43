/*
 * Closes the WXEntryActivity it was built with, by calling finish, when its view is clicked.
 */
package com.elreza.appfactory.malayouhuo.wxapi;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final WXEntryActivity activity;

	BackClickListener(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
