// Stand-in for the Baidu location SDK's LocationClient: the client of com.baidu.location.e, built from a Context.
package com.baidu.location;

import android.content.Context;

public class LocationClient extends e {

	public LocationClient(Context context) {
	}
}
