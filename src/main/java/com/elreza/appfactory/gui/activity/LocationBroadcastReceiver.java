/*
 * Passes each location broadcast to AppointmentServiceAtvity and requests appointment data;
 * broadcasts with any other action are ignored.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 定位广播监听器：收到位置（失败时为空）后请求预约数据
 */
class LocationBroadcastReceiver extends BroadcastReceiver {

	final AppointmentServiceAtvity activity;

	LocationBroadcastReceiver(AppointmentServiceAtvity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.elreza.appfactory.broadcast.location".equals(intent.getAction())) {
			// The extra is stored as is, even when empty or null, so requestAppointment has to
			// cope with a missing location.
			activity.location = intent.getStringExtra("location");
			activity.requestAppointment();
		}
	}
}
