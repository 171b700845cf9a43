// Stand-in for the Sina Weibo SDK's request failure (WeiboException).
package com.weibo.sdk.android;

public class h extends Exception {

	/**
	 * Takes only a message; the SDK's WeiboException also carries a status code.
	 */
	public h(String message) {
		super(message);
	}
}
