/*
 * Receives LocationHelper's location callbacks in method a. Each callback clears the helper's
 * requesting flag and calls owner.stop(). It then broadcasts
 * "com.elreza.appfactory.broadcast.location" with a "location" extra formatted as
 * "longitude,latitude".
 */
package com.elreza.appfactory.util;

import android.content.Intent;

public class LocationBroadcastListener implements com.baidu.location.c {

	final LocationHelper owner;

	public LocationBroadcastListener(LocationHelper owner) {
		this.owner = owner;
		// Starts empty, so a broadcast sent before any good result carries "". A later failed
		// result resends the last good value.
		location = "";
	}

	private String location;


	@Override
	public void a(com.baidu.location.a location) {
		owner.requesting = false;
		if (location != null) {
			int errcode = location.d();
			// Only error codes 61 or 161 update the stored string. For example, longitude 116.4
			// and latitude 39.9 give "116.4,39.9".
			if (61 == errcode || 161 == errcode) {
				double latitude = location.a();
				double longitude = location.b();
				StringBuffer buffer = new StringBuffer();
				buffer.append(longitude);
				buffer.append(',');
				buffer.append(latitude);
				this.location = buffer.toString();
			}
		}
		// owner.stop() is called after every callback, successful or not, before the broadcast
		// goes out.
		owner.stop();

		Intent locationIntent = new Intent("com.elreza.appfactory.broadcast.location");
		locationIntent.putExtra("location", this.location);
		owner.context.sendBroadcast(locationIntent);
	}

	/**
	 * Left empty: callbacks arriving through b are ignored.
	 */
	@Override
	public void b(com.baidu.location.a location) {

	}

}
