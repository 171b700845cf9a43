/*
 * Looks up the device's city from the first request passed to execute. On the main thread it hides
 * the progress bar and shows either the returned city name or a location-error label in the
 * header. When the returned name exactly equals a name in activity.cities, that city becomes
 * selectedCity and exit is set; the first match ends the search.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.CityLocationDto;
import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;

class CityLocationTask extends AsyncTask<RequestCityLocationDto, Void, CityLocationDto>{
	// with FirstCityChoiceActivity.this
	final FirstCityChoiceActivity activity;

	CityLocationTask(FirstCityChoiceActivity firstCityChoiceActivity) {
		activity = firstCityChoiceActivity;
	}
	
	protected CityLocationDto fetchLocation(RequestCityLocationDto... requestCityLocationDto) {
		ApiService service = new ApiClient();
		try {
			// Only the first request is used. A service exception is logged and becomes a null
			// result.
			return service.getCityLocation(requestCityLocationDto[0]);
		} catch (AppException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void applyLocation(CityLocationDto cityLocationDto) {
		super.onPostExecute(cityLocationDto);
		
		if(cityLocationDto != null){
			activity.progressBar.setVisibility(View.GONE);
			activity.headerNameText.setText(cityLocationDto.getCityname());
			// isLocating is set for any successful reply, even when no listed city matches.
			activity.isLocating = true;
			
			//遍历城市
			for (int i = 0; i < activity.cities.size(); i++) {
				CityDto city = activity.cities.get(i);
				
				if (cityLocationDto.getCityname().equals(city.getName())) {
					activity.selectedCity = city;
					activity.exit = true;
					return;
				}
			}
			
			
		}else{
			activity.progressBar.setVisibility(View.GONE);
			activity.headerNameText.setText(activity.resources.getString(R.string.locatinerror));
		}
	}
			
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected CityLocationDto doInBackground(RequestCityLocationDto... params) {
		return fetchLocation(params);
	}
	
	@Override
	protected void onPostExecute(CityLocationDto cityLocationDto) {
		applyLocation(cityLocationDto);
	}
}
