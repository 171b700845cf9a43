// Stand-in for the Sina Weibo SDK's utility (Utility): the Wi-Fi check.
package com.weibo.sdk.android.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class b {

	/** isWifi */
	public static boolean a(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
