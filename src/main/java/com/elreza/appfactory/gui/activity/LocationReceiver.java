/*
 * Receives the location broadcast for the home page and stores the first non-empty location in
 * preferences. When the activity has more than one city, it runs HomeCityLocationTask to find
 * which city that location is in.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

/**
 * 定位广播监听器
 *
 */
class LocationReceiver extends BroadcastReceiver {

    final HomePageActivity activity;

    LocationReceiver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.elreza.appfactory.broadcast.location")) {
            String currentLocation = intent.getStringExtra("location");
            // Empty locations are ignored and leave the receiver registered for a later broadcast.
            if (!currentLocation.equals("")) {
                // The receiver unregisters itself at the first usable location, so each
                // registration handles one fix.
                activity.unregisterReceiver(this);
                AppHelper.setPreferenceString(activity, "location",
                        currentLocation);

                RequestCityLocationDto requestCityLocation = new RequestCityLocationDto();
                requestCityLocation.setPid(activity.resources
                        .getString(R.string.pid));
                requestCityLocation.setLocation(currentLocation);
                // With zero or one city there is nothing to switch to, so no city lookup runs.
                if (activity.cityList != null && activity.cityList.size() > 1) {
                    new HomeCityLocationTask(activity)
                            .execute(requestCityLocation);
                }
            }

        }
    }
}
