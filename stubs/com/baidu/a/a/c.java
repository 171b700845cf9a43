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
		intent.putExtra("bind", true);
		intent.putExtra("code", 0);
		intent.putExtra("appId", String.valueOf(1000000 + random.nextInt(9000000)));
		intent.putExtra("userId", String.valueOf(Math.abs(random.nextLong())));
		intent.putExtra("channelId", String.valueOf(Math.abs(random.nextLong())));
		intent.putExtra("requestId", UUID.randomUUID().toString());
		context.sendBroadcast(intent);
	}
}
