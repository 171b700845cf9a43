// Stand-in for the Sina Weibo SDK's entry object (Weibo): made from the app key.
package com.weibo.sdk.android;

public class b_2 {

	/** isWifi, set by the app before posting. */
	public static boolean f;

	private static b_2 instance;

	/** getInstance(appKey, redirectUrl) */
	public static synchronized b_2 a(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new b_2();
		}
		return instance;
	}
}
