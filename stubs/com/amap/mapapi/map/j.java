// Stand-in for the AMap SDK's MapView.LayoutParams: a child view placed by its alignment (gravity) in the map.
package com.amap.mapapi.map;

import android.widget.FrameLayout;

import com.amap.mapapi.core.GeoPoint;

public class j extends FrameLayout.LayoutParams {

	public j(int width, int height, GeoPoint point, int alignment) {
		// The point is ignored here. The AMap layout parameters anchor the child at that point on
		// the map.
		super(width, height, alignment);
	}
}
