/*
 * Turns a location request into the city shown in the located-city header. isLocating is true from
 * onPreExecute until onPostExecute. The returned city name is matched exactly against allCities,
 * and either the match or a new CityDto becomes gpsCity.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.CityLocationDto;
import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;

/**
 * Resolves the located city for the city change screen. A located city that is not in the list
 * gets the id "-1".
 */
class CityChoiceLocationTask extends AsyncTask<RequestCityLocationDto, Void, CityLocationDto> {

	final CityChoiceActivity cityActivity;

	CityChoiceLocationTask(CityChoiceActivity cityActivity) {
		this.cityActivity = cityActivity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		cityActivity.isLocating = true;
	}

	@Override
	protected CityLocationDto doInBackground(RequestCityLocationDto... params) {
		ApiService apiService = new ApiClient();
		try {
			return apiService.getCityLocation(params[0]);
		} catch (AppException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(CityLocationDto result) {
		super.onPostExecute(result);
		cityActivity.isLocating = false;
		cityActivity.progressBar.setVisibility(View.GONE);
		if (result == null) {
			// On failure, including any caught AppException, the header shows the locating-error
			// text and gpsCity keeps its previous value.
			cityActivity.headerNameText.setText(cityActivity.resources.getString(R.string.locatinerror));
			return;
		}
		CityDto located = null;
		for (int i = 0; i < cityActivity.allCities.size(); i++) {
			CityDto city = cityActivity.allCities.get(i);
			// allCities must already be loaded; the first city whose name equals the located name
			// wins.
			if (result.getCityname().equals(city.getName())) {
				located = city;
				break;
			}
		}
		// With no match, a new city is built that carries only the located name.
		if (located == null) {
			located = new CityDto();
			located.setId("-1");
			located.setName(result.getCityname());
		}
		cityActivity.gpsCity = located;
		cityActivity.headerNameText.setText(located.getName());
	}
}
