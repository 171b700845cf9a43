/*
 * Handles the location broadcast for CityChoiceActivity: a non-empty location becomes a city
 * lookup run by CityChoiceLocationTask, and an empty one ends the locating state with an error
 * header.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.malayouhuo.R;

class CityLocationReceiver extends BroadcastReceiver {

	final CityChoiceActivity cityActivity;

	CityLocationReceiver(CityChoiceActivity cityActivity) {
		super();
		this.cityActivity = cityActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action
				.equals("com.elreza.appfactory.broadcast.location")) {
			String location = intent.getStringExtra("location");
			if (!location.equals("")) {

				RequestCityLocationDto locDto = new RequestCityLocationDto();
				locDto.setPid(cityActivity.resources.getString(R.string.pid));
				locDto.setLocation(location);
				// The lookup starts only when allCities holds more than one entry; otherwise the
				// location is dropped and the progress bar is left as it is.
				if (cityActivity.allCities != null
						&& cityActivity.allCities.size() > 1) {
					CityChoiceLocationTask locationTask = new CityChoiceLocationTask(
							cityActivity);
					locationTask.execute(locDto);
				}
			} else {
				cityActivity.progressBar.setVisibility(View.GONE);
				cityActivity.headerNameText.setText(cityActivity.getResources()
						.getString(R.string.locatinerror));
			}
		}
	}

}
