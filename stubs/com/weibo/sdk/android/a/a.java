// Stand-in for the Sina Weibo SDK's statuses API (StatusesAPI).
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.net.g;

public class a extends c {

	public a(a_2 token) {
		super(token);
	}

	/** upload(content, picPath, lat, lon, listener) */
	public void a(String content, String picPath, String lat, String lon, g listener) {
		// lat and lon are not sent here, unlike the Weibo StatusesAPI upload, which posts them
		// too.
		request(listener, "text", content, "pic", picPath);
	}
}
