// Stand-in for the Sina Weibo SDK's access token (Oauth2AccessToken): a token and its expiry time.
package com.weibo.sdk.android;

public class a_2 {

	public final String token;
	public final long expiresTime;

	/** expiresIn: seconds from now */
	public a_2(String token, String expiresIn) {
		this.token = token;
		long seconds = 0;
		try {
			seconds = Long.parseLong(expiresIn);
		} catch (NumberFormatException e) {
		}
		this.expiresTime = System.currentTimeMillis() + seconds * 1000;
	}

	/** isSessionValid */
	public boolean a() {
		return token != null && token.length() > 0 && expiresTime > System.currentTimeMillis();
	}
}
