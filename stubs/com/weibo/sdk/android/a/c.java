// Stand-in for the Sina Weibo SDK's API base (WeiboAPI): Weibo's servers cannot be reached from here, so every request fails with that error off the main thread.
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.h;
import com.weibo.sdk.android.net.g;

public class c {

	c(a_2 token) {
	}

	void request(final String what, final g listener) {
		new Thread() {
			@Override
			public void run() {
				listener.a(new h(what + ": api.weibo.com cannot be reached"));
			}
		}.start();
	}
}
