/*
 * Sends a changed birthday for PersonalDataActivity through ApiClient off the UI thread.
 * doInBackground returns null when login yields no dto or an AppException is thrown; otherwise it
 * returns the server's reply string. onPostExecute treats "0" as success and shows nothing, while
 * any other reply is toasted as a message.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

/**
 * Same flow as the nickname and gender tasks: log in if no session is stored, then upload the
 * birthday; failures are toasted on the profile screen.
 */
class UpdateBirthdayTask extends AsyncTask<RequestChangeUserInfoDto, Void, String> {

	private String errorMessage;

	final PersonalDataActivity activity;

	UpdateBirthdayTask(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(RequestChangeUserInfoDto... param) {
		String result = null;
		ApiService api = new ApiClient();
		try {
			// The session id is held in static AppConfig, so one login here serves every later
			// task.
			if (AppConfig.getSessionId() == null) {
				RequestLoginDto loginDto = new RequestLoginDto();
				loginDto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
				loginDto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
				loginDto.setMerchantid(activity.resources.getString(R.string.merchantid));
				loginDto.setPid(activity.resources.getString(R.string.pid));
				LoginDto dto = api.login(loginDto);
				if (dto == null) {
					// A null login dto leaves errorMessage null, so the default failure text is
					// toasted.
					return result;
				}
				// Stored before changeUserInfo so the request below and later calls carry it.
				AppConfig.setSessionId(dto.getSessionid());
			}
			param[0].setSessionid(AppConfig.getSessionId());
			result = api.changeUserInfo(param[0]);
		} catch (AppException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null) {
			// Unlike UploadPicTask, an empty error message is toasted as it is.
			Toast.makeText(activity, errorMessage != null ? errorMessage : "更改生日失败", Toast.LENGTH_SHORT).show();
		} else if (!result.equals("0")) {
			Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
		}
	}
}
