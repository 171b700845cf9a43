/*
 * Registers the device's push binding with the server in the background and keeps the session id
 * the server returns. It combines the merchant and product ids from string resources, the appId,
 * channelId and userId saved by the push receiver, the chosen city, a device signature and the OS
 * release. The request goes to the push API, and the session id is stored only when a reply
 * arrives.
 */
package com.elreza.appfactory.push;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.PushDto;
import com.elreza.appfactory.dto.RequestPushDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

/**
 * 注册绑定信息
 */
public class PushRegisterTask extends AsyncTask<Context, Void, PushDto> {

	protected PushDto doInBackground(Context... params) {
		
		RequestPushDto requestPushDto = new RequestPushDto();
		String merchantId = params[0].getResources().getString(R.string.merchantid);
		String pId = params[0].getResources().getString(R.string.pid);
		
		// Each value defaults to an empty string, so a run before a successful bind still sends a
		// request with empty ids.
		String appId = AppHelper.getPreferenceString(params[0], "appId", "");
		String channelId = AppHelper.getPreferenceString(params[0], "channelId", "");
		String userId = AppHelper.getPreferenceString(params[0], "userId", "");
		
		CityDto cityDto = AppHelper.getChoiceCity(params[0]);
		requestPushDto.setMerchantid(merchantId);
		requestPushDto.setPid(pId);
		requestPushDto.setAppid(appId);
		requestPushDto.setChannelid(channelId);
		requestPushDto.setUserid(userId);
		
		// With no chosen city, the city id is simply left unset on the request.
		if (cityDto != null) {
			requestPushDto.setCityid(cityDto.getId());
		}
		requestPushDto.setImei(AppHelper.buildMerchantSignature(params[0]));
		requestPushDto.setMobileostype(String.valueOf(Build.VERSION.RELEASE));
		
		//构建api服务
		ApiService apiService = new ApiClient();
		PushDto pushDto = null;
		
		try {
			pushDto = apiService.push(requestPushDto);
		} catch (AppException e) {
			// On failure the result stays null, so onPostExecute keeps the previous session id.
			e.printStackTrace();
		}
		
		return pushDto;
	}

	protected void onPostExecute(PushDto result) {
		super.onPostExecute(result);
		if (result != null) {
			//获得sessionId之后保存
			AppConfig.setSessionId(result.getSessionid());
		}
	}
}
