/*
 * Loads the app configuration on the splash screen and picks the next page. doInBackground reads
 * the chosen city into the activity, then fetches and builds the configuration. openNextPage
 * stores the result in AppConfig. It opens MainActivity when both the configuration and a city
 * exist, otherwise AdvertisementActivity, and finishes the splash either way.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.bean.ConfigurationBean;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

class SplashConfigTask extends AsyncTask<RequestConfigDto, Void, ConfigurationBean> {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ConfigurationBean doInBackground(RequestConfigDto... params) {
        ConfigurationBean configurationBean = null;
        ApiService apiService = new ApiClient();
        // Read on the background thread and kept on the activity for openNextPage.
        activity.city = AppHelper.getChoiceCity(activity);

        try {
            // execute must be given at least one RequestConfigDto, since only params[0] is used
            // and an empty array would throw here.
            ConfigDto configDto =apiService.getConfig(activity.getApplicationContext(),params[0],true);
            configurationBean = AppHelper.buildConfiguration(activity.getResources(), configDto);
        } catch (AppException e) {
            // A failed fetch leaves the result null, which sends the user to
            // AdvertisementActivity.
            e.printStackTrace();
        }

        return configurationBean;
    }

    @Override
    protected void onPostExecute(ConfigurationBean configurationBean) {
        openNextPage(configurationBean);
    }

    protected void openNextPage(ConfigurationBean configurationBean) {
        super.onPostExecute(configurationBean);

        // Stored even when null, replacing any earlier configuration.
        AppConfig.configuration = configurationBean;

        if (configurationBean != null && activity.city !=null) {
        	// 如果城市已经选择过，进入主页面
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, AdvertisementActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        }
    }

	SplashConfigTask(SplashActivity splashActivity) {
		activity=splashActivity;
	}
   final SplashActivity activity;
}
