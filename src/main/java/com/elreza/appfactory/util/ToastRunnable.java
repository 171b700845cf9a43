/*
 * Shows a short toast with the given message on the given activity when run; run it on the UI
 * thread, for example through runOnUiThread.
 */
package com.elreza.appfactory.util;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
	ToastRunnable(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	final Activity activity;
	final String message;

	@Override
	public void run() {
		Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
	}
}
