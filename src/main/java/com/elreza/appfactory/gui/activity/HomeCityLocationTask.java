/*
 * Sends the device location to the service to learn which city it is in, then matches that city by
 * name against the home page's city list. A matched city becomes lastCity. If it differs from the
 * city already chosen, the user is offered a switch through ChangCityDialog. While lastCity is
 * still unset, an unmatched name becomes a placeholder city and no prompt is shown.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.CityLocationDto;
import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.gui.widget.ChangCityDialog;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;

class HomeCityLocationTask extends AsyncTask<RequestCityLocationDto, Void, CityLocationDto> {

    final HomePageActivity activity;

    HomeCityLocationTask(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected CityLocationDto doInBackground(RequestCityLocationDto... params) {
        ApiService apiService = new ApiClient();
        CityLocationDto data = null;
        try {
            data = apiService.getCityLocation(params[0]);
        } catch (AppException e) {
            e.printStackTrace();
            // A failed lookup returns null, and onPostExecute then leaves lastCity as it was.
            return null;
        }
        return data;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(CityLocationDto result) {
        super.onPostExecute(result);

        if (result != null) {
            // When no name matches, lastCity keeps whatever value it already had, so the
            // placeholder below is built only if it was still null.
            for (int i = 0; i < activity.cityList.size(); i++) {
                CityDto city = activity.cityList.get(i);
                if (result.getCityname().equals(city.getName())) {
                    activity.lastCity = city;
                    break;
                }
            }
            if (activity.lastCity == null) {
                activity.lastCity = new CityDto();
                // The placeholder carries id "-1" and the reported city name, and no dialog is
                // shown for it.
                activity.lastCity.setId("-1");
                activity.lastCity.setName(result.getCityname());
            } else {
                // The user is asked to switch only when a city was chosen, the located city differs
                // from it and the activity is still alive.
                if (activity.city != null && !activity.city.getId().equals(activity.lastCity.getId())) {
                    // 提示改变城市
                    if (!activity.isFinishing()) {
                        ChangCityDialog changDialog = new ChangCityDialog(
                                activity, activity.city.getName(),
                                activity.lastCity.getName());
                        // Confirming is handled by ChangeCityConfirmListener, which reaches the
                        // activity through this task.
                        changDialog
                                .setConfirmListener(new ChangeCityConfirmListener(this));
                        changDialog.show();
                    }
                }
            }
        }
    }
}
