/*
 * On each location broadcast with a non-empty location, saves it under the location preference.
 * When a userId preference exists, it also reports the location as a push tag with the merchant id
 * on a background task, and failures of that report are only printed.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.dto.RequestSetPushTag;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

/**
 * 主界面定位广播监听器：保存位置，并把位置作为推送标签上报
 */
class MainLocationReceiver extends BroadcastReceiver {

	final MainActivity activity;

	MainLocationReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.elreza.appfactory.broadcast.location".equals(intent.getAction())) {
			String location = intent.getStringExtra("location");
			if (location != null && !location.equals("")) {
				AppHelper.setPreferenceString(activity, "location", location);
				// 推送绑定后才有 userId
				String userId = AppHelper.getPreferenceString(activity, "userId", "");
				if (userId.equals("")) {
					return;
				}
				// tag is final so the anonymous task can read it on its background thread.
				final RequestSetPushTag tag = new RequestSetPushTag();
				tag.setLocation(location);
				tag.setMerchantid(activity.resources.getString(R.string.merchantid));
				tag.setUserid(userId);
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						ApiService apiService = new ApiClient();
						try {
							apiService.setPushTag(tag);
						} catch (AppException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.execute();
			}
		}
	}
}
