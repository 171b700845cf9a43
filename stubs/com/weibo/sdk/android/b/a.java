// Stand-in for the Sina Weibo SDK's token keeper (AccessTokenKeeper): keeps the token in SharedPreferences.
package com.weibo.sdk.android.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.a_2;

public class a {

	/** keepAccessToken */
	public static void a(Context context, a_2 token) {
		context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE).edit()
				.putString("token", token.token).putLong("expiresTime", token.expiresTime).commit();
	}

	/** readAccessToken */
	public static a_2 a(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE);
		long seconds = (prefs.getLong("expiresTime", 0) - System.currentTimeMillis()) / 1000;
		return new a_2(prefs.getString("token", ""), String.valueOf(seconds));
	}
}
