/*
 * Uploads the hex-encoded head portrait built by UseClickListener through ApiClient. It holds only
 * the application context, so it keeps working after the crop screen finishes. doInBackground logs
 * in when AppConfig has no session, stores the new session id, then sends the picture. It returns
 * null on a missing login dto or an AppException, otherwise the server reply; "0" counts as
 * success and shows nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.UploadPicDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

/**
 * Uploads the new head portrait, logging in first when no session is stored. The crop screen has
 * already closed, so failures are toasted with the application context.
 */
class UploadPicTask extends AsyncTask<UploadPicDto, Void, String> {

	private String errorMessage;

	final Context context;

	UploadPicTask(CutHeadPortraitActivity activity) {
		// Taken at construction because UseClickListener finishes the activity right after
		// execute.
		context = activity.getApplicationContext();
	}

	@Override
	protected String doInBackground(UploadPicDto... param) {
		String result = null;
		ApiService api = new ApiClient();
		try {
			if (AppConfig.getSessionId() == null) {
				RequestLoginDto loginDto = new RequestLoginDto();
				loginDto.setCityid(AppHelper.getChoiceCity(context).getId());
				loginDto.setImei(AppHelper.buildMerchantSignature(context));
				loginDto.setMerchantid(context.getResources().getString(R.string.merchantid));
				loginDto.setPid(context.getResources().getString(R.string.pid));
				LoginDto dto = api.login(loginDto);
				if (dto == null) {
					// Returning null here leaves errorMessage null, so the default failure text is
					// toasted.
					return result;
				}
				AppConfig.setSessionId(dto.getSessionid());
			}
			param[0].setSessionid(AppConfig.getSessionId());
			result = api.uploadPic(param[0]);
		} catch (AppException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null) {
			// Both a null and an empty error message fall back to the default text.
			Toast.makeText(context, errorMessage != null && !errorMessage.equals("") ? errorMessage : "上传头像失败", Toast.LENGTH_SHORT).show();
		} else if (!result.equals("0")) {
			Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
		}
	}
}
