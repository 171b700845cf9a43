/*
 * Loads the startup data for the city-choice screen off the main thread. doInBackground fetches
 * the city list and the app configuration, reports the install, and pairs both results in a
 * BaseInformation. onPostExecute then either shows the reload layout with any error text, or
 * stores the configuration globally and routes the activity. A single city is saved and opens the
 * main screen directly; otherwise the list is shown and a location request follows. The loading
 * overlay shown in onPreExecute is hidden in both cases.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.bean.ConfigurationBean;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.BaseInformation;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.RequestAppInstallDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.util.AppHelper;

class CityListLoadTask extends AsyncTask<Void, Void, BaseInformation>{
	// with FirstCityChoiceActivity.this
	final FirstCityChoiceActivity activity;

	private RequestCityListDto cityRequest;
	private RequestConfigDto configRequest;
	/**
	 * Set on the worker thread when a service call throws and read on the main thread for a toast.
	 * It stays null when the calls succeed but return null.
	 */
	private String errorMessage;
	
	public CityListLoadTask(FirstCityChoiceActivity activity,
			RequestCityListDto cityRequest, RequestConfigDto configRequest) {
		super();
		this.activity = activity;
		this.cityRequest = cityRequest;
		this.configRequest = configRequest;
	}
	
	protected BaseInformation fetchCityData(Void... args) {		
		ApiService service = new ApiClient();
		try {
			CityListDto cityList = service.getCityList(cityRequest, activity);
			ConfigDto configDto = service.getConfig(activity.getApplicationContext(),configRequest, false);
			// The install report is made before the null check, so it runs even when the list or
			// configuration came back null. An exception from any of the three calls skips the
			// remaining steps and the task yields null.
			RequestAppInstallDto appMeta = new RequestAppInstallDto();
			appMeta.setImei(AppHelper.buildMerchantSignature(activity));
			appMeta.setMobileostype(String.valueOf(Build.VERSION.RELEASE));
			appMeta.setMerchantid(activity.resources.getString(R.string.merchantid));
			appMeta.setPid(activity.resources.getString(R.string.pid));
			service.reportAppInstall(appMeta);
			
			// Both parts are required. If either is null the task returns null with no error
			// message, so only the reload layout appears.
			if(cityList != null && configDto != null){
				ConfigurationBean configuration = AppHelper.buildConfiguration(activity.resources,configDto);
				
				BaseInformation information = new BaseInformation();
				information.setCityListDto(cityList);
				information.setConfigurationBean(configuration);
				
				return information;
			}
		} catch (AppException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		
		return null;
	}
	
	protected void applyCityData(BaseInformation data) {
		super.onPostExecute(data);
			
		activity.dialogLayout.setVisibility(View.GONE);
		
		if(data == null) {
			activity.reloadLayout.setVisibility(View.VISIBLE);
			if (errorMessage != null) {
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
			}
		} else {
    		ConfigurationBean configuration = data.getConfigurationBean();
    		//将配置文件内容存入内存
    		AppConfig.configuration = configuration;
    		
    		CityListDto cityListDto = data.getCityListDto();
    		AppHelper.setPreferenceString(activity, "downloadAppURL", cityListDto.getAppurl());
    		
    		//响应的城市集合
            activity.cities = cityListDto.getCitys();
            //判断城市集合的个数
    		if(activity.cities.size() == 1) {
    			// With exactly one city the list is skipped. Its index is set to the history-city
    			// label, it is stored as JSON under both historyCity and choiceCity with isSingle
    			// true, and the main screen opens.
    			CityDto firstCity = activity.cities.get(0);
    			firstCity.setNameIndex(activity.resources.getString(R.string.historycity));
    			String cityString = AppHelper.cityToJson(firstCity);
    			AppHelper.setPreferenceBoolean(activity, "isSingle", true);
    			AppHelper.setPreferenceString(activity, "historyCity", cityString);
    			AppHelper.setPreferenceString(activity, "choiceCity", cityString);
    			
    			//开始主界面
    			activity.openMainActivity(firstCity);
    		} else {
    			
    			AppHelper.setPreferenceBoolean(activity, "isSingle", false);
    			// displayedCities starts as the full list. initViews runs only after both lists
    			// are set, and the location request comes after it.
    			activity.displayedCities = activity.cities;
    			activity.initViews();
    			activity.location.requestLocation();
    		}
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Shows the loading overlay and hides the reload layout, so a retry starts from the
		// loading state.
		activity.dialogLayout.setVisibility(View.VISIBLE);
		activity.reloadLayout.setVisibility(View.GONE);
	}
			
	@Override
	protected BaseInformation doInBackground(Void... params) {
		return fetchCityData(params);
	}
	
	@Override
	protected void onPostExecute(BaseInformation data) {
		applyCityData(data);
	}

}
