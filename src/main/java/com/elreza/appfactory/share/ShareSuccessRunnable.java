/*
 * Runs on the UI thread after a post succeeds.
 */
package com.elreza.appfactory.share;

import android.widget.Toast;

class ShareSuccessRunnable implements Runnable {
	final ShareRequestListener listener;
	ShareSuccessRunnable(ShareRequestListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
        Toast.makeText(listener.activity, "转发成功",
        		Toast.LENGTH_LONG).show();
        // The activity is closed only after a successful post; a failure leaves it open so the
        // user can retry.
        listener.activity.finish();
	}
}
