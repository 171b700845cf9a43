/*
 * Receives the Sina Weibo login result for ShareActivity. On success it saves the returned uid in
 * the activity's preferences and builds an a_2 token from access_token and expires_in. If that
 * token's a() returns true, it creates the activity's weiboClient, sets authorized, passes the
 * token to com.weibo.sdk.android.b.a.a and shows a success toast. The error and cancel callbacks
 * only show toasts and leave authorized false.
 */
package com.elreza.appfactory.share;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.d_2;

/**
 * 新浪微博认证回调
 */
class ShareAuthListener implements d_2 {
	final ShareActivity activity;
	ShareAuthListener(ShareActivity activity){
		this.activity = activity;
	}

	@Override
	public void a(Bundle values) {
		// 认证成功，保存uid
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		String uid = values.getString("uid");
		
		// The uid is saved before the token check, so startSinaShare can read it even when the new
		// token is rejected.
		activity.prefs.edit().putString("uid", uid).commit();
		activity.accessToken = new a_2(token, expires_in);
		if (activity.accessToken.a()) {
			try {
				Class.forName("com.weibo.sdk.android.a.c");
			} catch (ClassNotFoundException e) {
				Log.i("sinasdk", "com.weibo.sdk.android.api.WeiboAPI not found");
			}
		
			activity.weiboClient = new com.weibo.sdk.android.a.a(activity.accessToken);
			activity.authorized = true;
			com.weibo.sdk.android.b.a.a(activity, activity.accessToken);
			Toast.makeText(activity, "认证成功",Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void a(com.weibo.sdk.android.g e) {
		Toast.makeText(activity.getApplicationContext(),
				"认证出错", Toast.LENGTH_LONG).show();
	}

	@Override
	public void a() {
		Toast.makeText(activity.getApplicationContext(), "取消认证",
				Toast.LENGTH_LONG).show();

	}

	@Override
	public void a(com.weibo.sdk.android.h e) {
		Toast.makeText(activity.getApplicationContext(),
				"认证出错", Toast.LENGTH_LONG).show();
	}
}
