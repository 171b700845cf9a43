/*
 * Registers a new account in the background behind a cancelable progress dialog. doInBackground
 * ensures a session through a device login when AppConfig holds none. It then sends the trimmed
 * phone number and password that RegisterSubmitListener stored on the activity, and the reply goes
 * to showRegisterResult on the UI thread. A reply of "0" marks the user logged in under that phone
 * number, blanks the other profile fields and closes RegisterActivity. Other replies are shown as
 * a toast, and null shows the caught error or a generic failure.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestUserRegisterDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

class RegisterTask extends AsyncTask<Void, Void, String> {

    

    private String errorMessage;
    private ProgressDialog progressDialog;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = ProgressDialog.show(activity, "提示", "正在注册，请稍候...", true);
        // Back can dismiss this dialog, but no key listener is set here, so the request keeps
        // running and its result is still handled.
        progressDialog.setCancelable(true);
    }

    @Override
    protected String doInBackground(Void... params) {
        String results = null;
        ApiService apiService = new ApiClient();

        try {
        	// Login runs only when AppConfig has no session id, and the id it gets is kept there
        	// for later requests.
        	if(AppConfig.getSessionId()==null){
        		RequestLoginDto requestLoginDto = new RequestLoginDto();
	            // 设置城市ID
	            requestLoginDto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
	            requestLoginDto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
	            requestLoginDto.setMerchantid(activity.resources.getString(R.string.merchantid));
	            requestLoginDto.setPid(activity.resources.getString(R.string.pid));
	            LoginDto loginDto = apiService.login(requestLoginDto);
	            if (loginDto == null) {
	                // A null login gives a null result with no errorMessage, so the generic
	                // failure toast is shown.
	                return results;
	            }
	            AppConfig.setSessionId(loginDto.getSessionid());
        	}

            RequestUserRegisterDto requestDto = new RequestUserRegisterDto();
            requestDto.setMerchantid(activity.resources.getString(R.string.merchantid));
            requestDto.setPid(activity.resources.getString(R.string.pid));
            requestDto.setPassword(activity.passwordText);
            requestDto.setUsername(activity.accountText);
            requestDto.setSessionid(AppConfig.getSessionId());

            results =apiService.registerUser(requestDto);
        } catch (AppException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }

        return results;
    }

    @Override
    protected void onPostExecute(String result) {
    	showRegisterResult(result);
    }

    protected void showRegisterResult(String result) {
        super.onPostExecute(result);

        progressDialog.dismiss();

        if (result == null) {
            if (errorMessage != null)
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, "注册失败，请重试", Toast.LENGTH_SHORT).show();
        } else {
        	// Only the exact string "0" is success. The username takes the registered phone
        	// number, while the other profile strings are reset to empty.
        	if(result.equals("0")){
        		AppHelper.setPreferenceBoolean(activity.getApplicationContext(), "isUserLoginSuccess", true);
        		AppHelper.setPreferenceString(activity.getApplicationContext(), "username", activity.accountText);
        		AppHelper.setPreferenceString(activity.getApplicationContext(), "headPortraitPath", "");
        		AppHelper.setPreferenceString(activity.getApplicationContext(), "headportraiturl", "");
        		AppHelper.setPreferenceString(activity.getApplicationContext(), "birth", "");
        		AppHelper.setPreferenceString(activity.getApplicationContext(), "gender", "");
        		AppHelper.setPreferenceString(activity.getApplicationContext(), "nickname", "");
        		activity.finish();
        	}else{
        		// Any other reply is shown to the user as sent.
        		Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        	}
        	
        }
    }

	RegisterTask(RegisterActivity pActivity) {
		activity=pActivity;
	}
	  final RegisterActivity activity;
}
