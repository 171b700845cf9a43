/*
 * Receives the outcome of a Weibo post from ShareActivity and moves it to the UI thread with
 * runOnUiThread. A response shows success and closes the activity; an error is logged and shows a
 * failure toast.
 */
package com.elreza.appfactory.share;

class ShareRequestListener implements com.weibo.sdk.android.net.g {
	final ShareActivity activity;
	ShareRequestListener(ShareActivity activity){
		this.activity = activity;
	}

	@Override
	public void a(String response) {
		activity.runOnUiThread(new ShareSuccessRunnable(this));
	}

	@Override
	public void a(com.weibo.sdk.android.h e) {
		e.printStackTrace();
		activity.runOnUiThread(new ShareFailureRunnable(this));
	}
}
