// Stand-in for the AMap SDK's MapActivity: a plain Activity.
package com.amap.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
