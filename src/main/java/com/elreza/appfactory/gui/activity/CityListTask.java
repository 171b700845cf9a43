/*
 * Fetches the city list in the background, stores it on the home page activity, and records the
 * app download URL and whether the app covers a single city. When a list came back, it registers
 * for location updates and starts location so the located city can be matched against the list. A
 * failed request yields null, and onPostExecute then changes nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;

import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.util.AppHelper;

/**
 * 城市列表获取异步任务
 *
 */
class CityListTask extends AsyncTask<RequestCityListDto, Void, CityListDto> {

    final HomePageActivity activity;

    CityListTask(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected CityListDto doInBackground(RequestCityListDto... params) {
        ApiService apiService = new ApiClient();
        CityListDto cityData = null;
        try {
            // Only params[0] is used, so one request object must be passed to execute.
            cityData = apiService.getCityList(params[0], activity.getApplicationContext());
        } catch (AppException e) {
            e.printStackTrace();
            return null;
        }
        return cityData;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(CityListDto result) {
        super.onPostExecute(result);
        if (result != null) {
            activity.cityList = result.getCitys();
            // The download URL from the reply is kept in preferences under downloadAppURL.
            AppHelper.setPreferenceString(activity, "downloadAppURL", result.getAppurl());
            // Two or more cities mark the app as multi-city; a null list or one with zero or one
            // city marks it single-city.
            if (activity.cityList != null && activity.cityList.size() >= 2) {
                AppHelper.setPreferenceBoolean(activity, "isSingle", false);
                activity.locationHelper.requestLocation();
            } else {
                AppHelper.setPreferenceBoolean(activity, "isSingle", true);
            }
            // Location is requested whenever a city list came back, even a single-city one, and
            // locationHelper is started at most once.
            if (activity.cityList != null) {
                activity.registerLocationReceiver();
                if (!activity.locationHelper.isRequesting()) {
                    activity.locationHelper.requestLocation();
                }
            }
        }
    }
}
