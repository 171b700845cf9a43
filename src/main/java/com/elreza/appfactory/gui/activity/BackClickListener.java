/*
 * Finishes MyOrderListActivity on click, returning to the screen that started it.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Closes the order list.
 */
class BackClickListener implements View.OnClickListener {

	final MyOrderListActivity activity;

	BackClickListener(MyOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
