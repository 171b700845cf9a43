/*
 * Changes the password in the background, logging in first when AppConfig holds no session id. The
 * session id from that login is stored in AppConfig, where later requests share it, and is then
 * attached to the change request. onPostExecute reports the outcome through toasts and closes the
 * ChangePwd screen on success.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestChangePWDDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

class ChangePwdTask extends AsyncTask<RequestChangePWDDto, Integer, String> {

	private String errorMessage;

	final ChangePwd pwdActivity;

	ChangePwdTask(ChangePwd changePwd) {
		super();
		this.pwdActivity = changePwd;
	}

	@Override
	protected String doInBackground(RequestChangePWDDto... params) {
		return requestChangePwd(params);
	}

	protected String requestChangePwd(RequestChangePWDDto... params) {
		String result = null;
		ApiService api = new ApiClient();
		try {

			// A login that returns null ends the task with a null result and no errorMessage,
			// which showResult reports with the generic failure text.
			if (AppConfig.getSessionId() == null) {
				RequestLoginDto requestLogin = new RequestLoginDto();
				requestLogin.setCityid(AppHelper.getChoiceCity(
						pwdActivity.getApplicationContext()).getId());
				requestLogin.setImei(AppHelper
						.buildMerchantSignature(pwdActivity
								.getApplicationContext()));
				requestLogin.setMerchantid(pwdActivity.resources
						.getString(R.string.merchantid));
				requestLogin.setPid(pwdActivity.resources
						.getString(R.string.pid));
				LoginDto loginDto = api.login(requestLogin);
				if (loginDto == null) {
					return result;
				}
				AppConfig.setSessionId(loginDto.getSessionid());
			}
			// Only params[0] is sent, so execute needs at least one request.
			params[0].setSessionid(AppConfig.getSessionId());
			result = api.changePassword(params[0]);
		} catch (AppException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return result;

	}

	protected void showResult(String result) {
		super.onPostExecute(result);
		// A result of "0" counts as success and finishes the screen; any other non-null result is
		// shown as the message itself, and null shows either the caught exception's message or,
		// after a failed login, the generic text.
		if (result == null) {
			if (errorMessage != null) {
				Toast.makeText(pwdActivity, errorMessage, Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(pwdActivity, "更改密码失败", Toast.LENGTH_SHORT).show();
			}
		} else if (result.equals("0")) {
			Toast.makeText(pwdActivity, R.string.changepwdsuccess,
					Toast.LENGTH_SHORT).show();
			pwdActivity.finish();
		} else {
			Toast.makeText(pwdActivity, result, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
