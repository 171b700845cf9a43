// Stand-in for the Baidu push manager: starting push binds this install and broadcasts the bind result to the app's push receiver.
package com.baidu.a.a;

import android.content.Context;
import android.content.Intent;

import java.util.Random;
import java.util.UUID;

public class c {

	/** startWork: a fresh app id, user id and channel id come back with error code 0. */
	public static void a(Context context, int loginType, String apiKey) {
		Random random = new Random();
		Intent intent = new Intent("com.baidu.android.pushservice.action.RECEIVE");
		intent.setPackage(context.getPackageName());
		intent.putExtra("method", "method_bind");
		intent.putExtra("error_code", 0);
		intent.putExtra("app_id", String.valueOf(1000000 + random.nextInt(9000000)));
		intent.putExtra("user_id", String.valueOf(Math.abs(random.nextLong())));
		intent.putExtra("channel_id", String.valueOf(Math.abs(random.nextLong())));
		intent.putExtra("request_id", UUID.randomUUID().toString());
		context.sendBroadcast(intent);
	}
}
