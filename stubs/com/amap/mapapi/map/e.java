// Stand-in for the AMap SDK's map controller: with no tiles drawn, zoom and centre change nothing.
package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

public class e {

	/** setZoom */
	public void c(int zoom) {
	}

	/** setCenter */
	public void a(GeoPoint center) {
	}
}
