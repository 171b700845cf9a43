// Stand-in for the Sina Weibo SDK's users API (UsersAPI).
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.net.g;

public class b extends c {

	public b(a_2 token) {
		super(token);
	}

	/** show(uid, listener) */
	public void a(long uid, g listener) {
		request(listener, "id", uid);
	}
}
