// Stand-in for the app's network helper: a real Wi-Fi check through ConnectivityManager.
package com.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	private static Context context;

	public static void init(Context appContext) {
		context = appContext;
	}

	public static boolean isWifi() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
