// Stand-in for the AMap SDK's GeoPoint: a point in microdegrees.
package com.amap.mapapi.core;

public class GeoPoint {

	/**
	 * The coordinates are not kept here, unlike the AMap GeoPoint, which keeps them for
	 * getLatitudeE6 and getLongitudeE6.
	 */
	public GeoPoint(int latitudeE6, int longitudeE6) {
	}
}
