// Stand-in for the Sina Weibo SDK's API base (WeiboAPI): Weibo's servers cannot be had here, so requests are answered in this process, off the main thread, from what they carry.
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.net.g;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class c {

	private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

	/**
	 * The token is dropped here. The Weibo API base sends it as access_token with each request.
	 */
	c(a_2 token) {
	}

	/** Answers with the request's fields (name, value, ...), given a new id when it names none, as the service does for a created or shown item. */
	void request(final g listener, final Object... fields) {
		new Thread() {
			@Override
			public void run() {
				try {
					JSONObject answer = new JSONObject().put("id", ids.incrementAndGet());
					for (int i = 0; i < fields.length; i += 2) {
						answer.put((String) fields[i], fields[i + 1]);
					}
					listener.a(answer.toString());
				} catch (org.json.JSONException e) {
					listener.a(new com.weibo.sdk.android.h(e.getMessage()));
				}
			}
		}.start();
	}
}
