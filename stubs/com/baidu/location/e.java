// Stand-in for the Baidu location client (a device): once started, each request reports the fix of the app.location setting ("lng,lat") on the main thread.
package com.baidu.location;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class e {

	private final List<c> listeners = new ArrayList<c>();
	private boolean started;

	/** registerLocationListener */
	public void b(c listener) {
		listeners.add(listener);
	}

	/** setLocOption: the fix comes from the setting, so the options change nothing here. */
	public void a(k option) {
	}

	/** start */
	public void d() {
		started = true;
	}

	/** stop */
	public void e() {
		started = false;
	}

	/** isStarted */
	public boolean c() {
		return started;
	}

	/** requestLocation: a network fix (161) from app.location, default Beijing. */
	public void b() {
		if (!started) {
			return;
		}
		String[] fix = System.getProperty("app.location", "116.404,39.915").split(",");
		final a location = new a(161, Double.parseDouble(fix[1].trim()), Double.parseDouble(fix[0].trim()));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (c listener : new ArrayList<c>(listeners)) {
					listener.a(location);
				}
			}
		});
	}
}
