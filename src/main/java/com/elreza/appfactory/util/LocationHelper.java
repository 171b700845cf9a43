/*
 * Lazily created single instance holding a Context and a location client. initialize must come
 * first, because every client call is skipped while client is null. It stores the context and
 * client, applies fixed options, and attaches a LocationBroadcastListener. requestLocation sets
 * requesting to true, and that listener clears it when a result arrives.
 */
package com.elreza.appfactory.util;

import android.content.Context;

import com.baidu.location.k;

public class LocationHelper {

	Context context;

	private static LocationHelper instance;

	public com.baidu.location.e client = null;

	boolean requesting = false;

	private LocationHelper() {
	}

	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	private void registerListener(com.baidu.location.c listener) {
		if (client != null) {
			client.b(listener);
		}
	}

	/**
	 * Builds a k with fixed values, including coordinate type "gcj02", and applies it only when a
	 * client is set.
	 */
	private void configureOptions() {
		k options = new k();
		options.a(true);
		options.a("gcj02"); // 设置坐标类型
		options.b("com.baidu.location.service_v2.9");
		options.b(2);
		options.a(15000);
		options.b(true);
		if (client != null) {
			client.a(options);
		}
	}

	/**
	 * Options must be applied after the client is stored; otherwise the null check in
	 * configureOptions skips them.
	 */
	public void initialize(Context context, com.baidu.location.e client) {
		this.context = context;
		this.client = client;
		configureOptions();
		registerListener(new LocationBroadcastListener(this));
	}

	public void stop() {
		if (client != null) {
			client.e();
		}
	}

	/**
	 * When client.c() returns false, client.d() is called before client.b(). Either way,
	 * requesting becomes true, but only when a client exists.
	 */
	public void requestLocation() {
		if (client != null) {
			if (client.c()) {
				client.b();
			} else {
				client.d();
				client.b();
			}
			requesting = true;
		}
	}

	public boolean isRequesting() {
		return requesting;
	}

}
