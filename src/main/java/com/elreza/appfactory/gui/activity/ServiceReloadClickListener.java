/*
 * Reloads the member service screen by calling MemberServiceActivity.loadService when the reload
 * view is tapped.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ServiceReloadClickListener implements View.OnClickListener {

	final MemberServiceActivity activity;

	ServiceReloadClickListener(MemberServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadService();
	}
}
