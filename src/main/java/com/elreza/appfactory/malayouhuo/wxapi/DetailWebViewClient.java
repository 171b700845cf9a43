/*
 * Once the WebView reports that a page has finished loading, makes the activity's richWebView
 * visible and hides its gapView.
 */
package com.elreza.appfactory.malayouhuo.wxapi;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {

	final WXEntryActivity activity;

	DetailWebViewClient(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.richWebView.setVisibility(View.VISIBLE);
		activity.gapView.setVisibility(View.GONE);

	}
}
