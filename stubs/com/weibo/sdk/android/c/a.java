// Stand-in for the Sina Weibo SDK's single sign-on (SsoHandler): authorises at once with a fresh token for this install (a test may have the user cancel instead).
package com.weibo.sdk.android.c;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.b_2;
import com.weibo.sdk.android.d_2;

import java.util.Random;
import java.util.UUID;

public class a {

	private static boolean cancel;

	/** For tests: whether the user cancels the next sign-ons. */
	public static void setCancel(boolean cancelled) {
		cancel = cancelled;
	}

	public a(Activity activity, b_2 weibo) {
	}

	/** authorize: the listener gets access_token, expires_in (one day) and uid, or the cancel, on the main thread. */
	public void a(final d_2 listener) {
		final Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString());
		values.putString("expires_in", "86400");
		values.putString("uid", String.valueOf(1000000000L + new Random().nextInt(1000000000)));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (cancel) {
					listener.a();
				} else {
					listener.a(values);
				}
			}
		});
	}

	/** authorizeCallBack: no sign-on activity was started, so there is no result to read. */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
