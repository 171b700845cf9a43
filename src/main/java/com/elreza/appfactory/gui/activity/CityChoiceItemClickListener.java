/*
 * Handles a tap in the city list: picks the city, saves it as the current choice, records it in a
 * history of at most three cities and returns it to the caller. Row 0 is the located city; other
 * rows map to displayedCities shifted by one.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.Iterator;

class CityChoiceItemClickListener implements AdapterView.OnItemClickListener {

	final CityChoiceActivity cityActivity;

	CityChoiceItemClickListener(CityChoiceActivity cityActivity) {
		super();
		this.cityActivity = cityActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (position == 0) {
			// With no located city yet, a tap starts a location request and shows the locating
			// text instead of choosing; a located city with id "-1" is refused with a toast.
			if (cityActivity.gpsCity == null) {
				if (!cityActivity.isLocating) {
					cityActivity.progressBar.setVisibility(View.VISIBLE);
					cityActivity.headerNameText.setText(cityActivity.resources
							.getString(R.string.locating));
					cityActivity.location.requestLocation();
					return;
				}
			} else if (cityActivity.gpsCity.getId().equals("-1")) {
				Toast.makeText(
						cityActivity,
						cityActivity.getResources().getString(
								R.string.noservice_pro), Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				cityActivity.selectedCity = cityActivity.gpsCity;
			}
		} else {
			cityActivity.selectedCity = cityActivity.displayedCities.get(position - 1);
		}
		AppHelper.saveChoiceCity(cityActivity, cityActivity.selectedCity);
		cityActivity.selectedCity.setNameIndex("历史城市");
		if (cityActivity.cities == null) {
			String newCities = AppHelper.cityToJson(cityActivity.selectedCity);
			AppHelper.setPreferenceString(cityActivity,
					"historyCity", newCities);
		} else {
			// Any history entry with the same id is dropped before the new city goes first, so a
			// city appears only once; the list is then cut back to three.
			Iterator<CityDto> cityIt = cityActivity.cities.iterator();
			CityDto oneCity = null;
			while (cityIt.hasNext()) {
				oneCity = cityIt.next();
				if (oneCity.getId().equals(cityActivity.selectedCity.getId())) {
					cityIt.remove();
				}
			}

			cityActivity.cities.add(0, cityActivity.selectedCity);

			if (cityActivity.cities.size() > 3) {
				cityActivity.cities.remove(3);
			}

			int citySize = cityActivity.cities.size();
			String newCities = null;
			// Entries are written last to first, joined by "#": a history of [new, older, oldest]
			// is stored as the JSON of oldest, then older, then new.
			for (int index = citySize - 1; index >= 0; index--) {
				if (newCities == null) {
					newCities = AppHelper.cityToJson(cityActivity.cities
							.get(index));
				} else {
					newCities += "#"
							+ AppHelper.cityToJson(cityActivity.cities
									.get(index));
				}
			}
			AppHelper.setPreferenceString(cityActivity,
					"historyCity", newCities);
		}

		// The caller gets result code 20 with the chosen city under the "choiceCity" extra.
		Intent data = new Intent();
		data.putExtra("choiceCity", cityActivity.selectedCity);
		cityActivity.setResult(20, data);

		cityActivity.finish();
	}

}
