/*
 * Page listener for MemberActivity's web view that keeps the rights description hidden until the
 * page has finished loading.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {

	final MemberActivity activity;

	DetailWebViewClient(MemberActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reveals the rights description only after it has loaded.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.rightDescView.setVisibility(View.VISIBLE);
	}
}
