/*
 * Fetches the app configuration on a background thread with the request given at construction and
 * turns it into a ConfigurationBean via AppHelper.buildConfiguration. On the UI thread a non-null
 * result replaces AppConfig.configuration.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.bean.ConfigurationBean;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

/**
 * 从网络更新配置信息（同时写入缓存 configs）
 */
class MainConfigTask extends AsyncTask<Void, Void, ConfigurationBean> {

	final MainActivity activity;
	private RequestConfigDto configRequest;

	MainConfigTask(MainActivity activity, RequestConfigDto configRequest) {
		this.activity = activity;
		this.configRequest = configRequest;
	}

	@Override
	protected ConfigurationBean doInBackground(Void... params) {
		ApiService apiService = new ApiClient();
		try {
			// An AppException from getConfig or buildConfiguration is printed and yields null,
			// which onPostExecute ignores.
			ConfigDto configDto = apiService.getConfig(activity.getApplicationContext(), configRequest, false);
			return AppHelper.buildConfiguration(activity.resources, configDto);
		} catch (AppException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(ConfigurationBean configuration) {
		super.onPostExecute(configuration);
		// 失败时保留当前配置
		if (configuration != null) {
			AppConfig.configuration = configuration;
		}
	}
}
