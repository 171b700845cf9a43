/*
 * Logs the user out in the background behind a cancelable progress dialog. doInBackground first
 * gets a session through a device login when AppConfig holds none, then sends the logout request
 * with that session id. onPostExecute passes the reply to showLogoutResult on the UI thread. A
 * reply of "0" clears the login flag and stored profile and closes PersonalDataActivity. Any other
 * reply is shown as a toast, and a null result shows the caught error or a generic failure.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestUserLogoutDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

class LogoutTask extends AsyncTask<Void, Void, String> {

 

    /**
     * Written on the background thread when an AppException is caught and read afterwards, to tell
     * a failed call from a login that returned null.
     */
    private String errorMessage;
    private ProgressDialog progressDialog;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = ProgressDialog.show(activity, "提示", "正在退出，请稍候...", true);
        progressDialog.setCancelable(true);
        // Back on the dialog goes to LogoutCancelListener. If that cancels the task, AsyncTask
        // skips onPostExecute, so this dialog is left to close itself as a cancelable dialog.
        progressDialog.setOnKeyListener(new LogoutCancelListener(this));
    }

    @Override
    protected String doInBackground(Void... params) {
        String results = null;
        ApiService apiService = new ApiClient();

        try {
        	// The session id is cached globally in AppConfig, so a login happens only when none
        	// exists yet, and later requests reuse it.
        	if(AppConfig.getSessionId()==null){
        		RequestLoginDto requestLoginDto = new RequestLoginDto();
	            // 设置城市ID
	            requestLoginDto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
	            requestLoginDto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
	            requestLoginDto.setMerchantid(activity.resources.getString(R.string.merchantid));
	            requestLoginDto.setPid(activity.resources.getString(R.string.pid));
	            LoginDto loginDto = apiService.login(requestLoginDto);
	            if (loginDto == null) {
	                // Returns null with errorMessage unset, which leads to the generic failure
	                // toast.
	                return results;
	            }
	            AppConfig.setSessionId(loginDto.getSessionid());
        	}

            RequestUserLogoutDto requestDto = new RequestUserLogoutDto();
            requestDto.setMerchantid(activity.resources.getString(R.string.merchantid));
            requestDto.setPid(activity.resources.getString(R.string.pid));
            requestDto.setSessionid(AppConfig.getSessionId());

            results =apiService.userLogout(requestDto);
        } catch (AppException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }

        return results;
    }

    @Override
    protected void onPostExecute(String result) {
    	showLogoutResult(result);
    }

    protected void showLogoutResult(String result) {
        super.onPostExecute(result);

        progressDialog.dismiss();

        if (result == null) {
            if (errorMessage != null)
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, "退出登录失败，请重试", Toast.LENGTH_SHORT).show();
        } else {
        	// Only the exact string "0" counts as success. The user is marked logged out and the
        	// stored profile strings are blanked before the screen closes.
        	if(result.equals("0")){
        		AppHelper.setPreferenceBoolean(activity.getApplicationContext(), "isUserLoginSuccess", false);
        		AppHelper.setPreferenceString(activity.getApplicationContext(), "username", "");
        		AppHelper.setPreferenceString(activity.getApplicationContext(), "headPortraitPath", "");
        		AppHelper.setPreferenceString(activity.getApplicationContext(), "headportraiturl", "");
        		AppHelper.setPreferenceString(activity.getApplicationContext(), "birth", "");
        		AppHelper.setPreferenceString(activity.getApplicationContext(), "gender", "");
        		AppHelper.setPreferenceString(activity.getApplicationContext(), "nickname", "");
        		activity.finish();
        	}else{
        		Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        	}
        	
        }
    }

	LogoutTask(PersonalDataActivity  pActivity) {
		activity=pActivity;
	}
	final PersonalDataActivity activity;
}
