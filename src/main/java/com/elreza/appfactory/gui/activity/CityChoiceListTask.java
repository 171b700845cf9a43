/*
 * Loads the full city list for the city change screen and puts the user's history cities in front
 * of it. onPreExecute shows the loading layout, and doInBackground calls getCityList and keeps any
 * AppException message. onPostExecute either shows the reload layout or rebuilds cities and
 * allCities before calling initViews.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

import java.util.ArrayList;

/**
 * 城市列表获取异步任务（切换城市界面）：历史城市在前，其后是全部城市
 */
class CityChoiceListTask extends AsyncTask<RequestCityListDto, Void, CityListDto> {

	final CityChoiceActivity cityActivity;
	private String errorMessage;

	CityChoiceListTask(CityChoiceActivity cityActivity) {
		this.cityActivity = cityActivity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		cityActivity.dialogLayout.setVisibility(View.VISIBLE);
		cityActivity.reloadLayout.setVisibility(View.GONE);
	}

	@Override
	protected CityListDto doInBackground(RequestCityListDto... params) {
		ApiService apiService = new ApiClient();
		try {
			return apiService.getCityList(params[0], cityActivity.getApplicationContext());
		} catch (AppException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(CityListDto result) {
		super.onPostExecute(result);
		cityActivity.dialogLayout.setVisibility(View.GONE);
		if (result == null) {
			cityActivity.reloadLayout.setVisibility(View.VISIBLE);
			// A null result with no message shows the reload layout without a toast.
			if (errorMessage != null) {
				Toast.makeText(cityActivity, errorMessage, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		// History is stored oldest first, joined with "#"; the list holds it newest first.
		String history = AppHelper.getPreferenceString(cityActivity, "historyCity", "");
		// Reset on every run, so an empty history leaves cities null instead of holding values
		// from an earlier load.
		cityActivity.cities = null;
		if (!history.equals("")) {
			cityActivity.cities = new ArrayList<CityDto>();
			for (String cityString : history.split("#")) {
				CityDto historyCity = AppHelper.parseCity(cityString);
				if (historyCity != null) {
					// Inserting at 0 reverses the stored order: history "A#B#C" becomes [C, B, A].
					// Entries that parseCity returns as null are dropped.
					cityActivity.cities.add(0, historyCity);
				}
			}
		}
		// allCities is the history cities followed by every server city, so a history city can
		// appear twice.
		cityActivity.allCities = new ArrayList<CityDto>();
		if (cityActivity.cities != null) {
			cityActivity.allCities.addAll(cityActivity.cities);
		}
		// The result's city list must not be null here.
		cityActivity.allCities.addAll(result.getCitys());
		cityActivity.initViews();
	}
}
