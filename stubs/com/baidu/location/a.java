// Stand-in for the Baidu location SDK's fix (BDLocation): type, latitude and longitude.
package com.baidu.location;

public class a {

	private final int locType;
	private final double latitude;
	private final double longitude;

	a(int locType, double latitude, double longitude) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/** getLatitude */
	public double a() {
		return latitude;
	}

	/** getLongitude */
	public double b() {
		return longitude;
	}

	/** getLocType: 61 GPS, 161 network */
	public int d() {
		return locType;
	}
}
