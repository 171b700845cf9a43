/*
 * Shows the "转发失败" failure toast on the share activity; ShareRequestListener posts it to the UI
 * thread after a post error.
 */
package com.elreza.appfactory.share;

import android.widget.Toast;

class ShareFailureRunnable implements Runnable {
	final ShareRequestListener listener;
	ShareFailureRunnable(ShareRequestListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
        Toast.makeText(listener.activity, "转发失败",
        		Toast.LENGTH_LONG).show();
	}
}
