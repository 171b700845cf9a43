/*
 * Opens the dialer with the phone number given at construction filled in as a "tel:" URI.
 * ACTION_DIAL only fills in the number and places no call, so no call permission is needed.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 点击分店电话时打开拨号界面
 */
class PhoneClickListener implements View.OnClickListener {

	final SubbranchDetailsActivity activity;
	private final String phone;

	PhoneClickListener(SubbranchDetailsActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
