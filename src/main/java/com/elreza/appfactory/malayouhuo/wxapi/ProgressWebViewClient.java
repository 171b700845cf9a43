/*
 * Swaps WXEntryActivity's placeholder for its web view once a page finishes loading: the web view
 * becomes visible and activityGap is removed from the layout, which repeats harmlessly if several
 * pages finish.
 */
package com.elreza.appfactory.malayouhuo.wxapi;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProgressWebViewClient extends WebViewClient {
    final WXEntryActivity activity;

    ProgressWebViewClient(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.activityWebView.setVisibility(View.VISIBLE);
        this.activity.activityGap.setVisibility(View.GONE);
    }
}
