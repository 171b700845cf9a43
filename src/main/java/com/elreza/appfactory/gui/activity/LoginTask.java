/*
 * Logs a user in with the account and password held on LoginActivity, behind a cancelable progress
 * dialog. The background step gets a session id first when AppConfig has none, then sends the user
 * login with it. The UI step either shows a failure toast or writes the profile to preferences and
 * closes the screen, opening OrderFormActivity first when target is 100.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestUserLoginDto;
import com.elreza.appfactory.dto.UserLoginDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

/**
 * Logs the user in off the UI thread, with the same session handling as RegisterTask. On success it
 * stores the profile and, for target 100 (buy), goes on to the order form with the goods details.
 */
class LoginTask extends AsyncTask<Void, Void, UserLoginDto> {

    /**
     * Filled only when an AppException is caught; onPostExecute shows it instead of the generic
     * text when it is non-empty.
     */
    private String errorMessage;
    private ProgressDialog progressDialog;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activity, "提示", "正在登录，请稍候...", true);
        progressDialog.setCancelable(true);
    }

    @Override
    protected UserLoginDto doInBackground(Void... params) {
        UserLoginDto results = null;
        ApiService apiService = new ApiClient();

        try {
        	// A session id is obtained only when none is stored, and it is kept in AppConfig so
        	// later tasks skip this step.
        	if(AppConfig.getSessionId()==null){
        		RequestLoginDto requestLoginDto = new RequestLoginDto();
	            requestLoginDto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
	            requestLoginDto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
	            requestLoginDto.setMerchantid(activity.resources.getString(R.string.merchantid));
	            requestLoginDto.setPid(activity.resources.getString(R.string.pid));
	            LoginDto loginDto = apiService.login(requestLoginDto);
	            // A null session login returns null, which onPostExecute treats as a failed login
	            // with the generic message.
	            if (loginDto == null) {
	                return results;
	            }
	            AppConfig.setSessionId(loginDto.getSessionid());
        	}

            RequestUserLoginDto requestDto = new RequestUserLoginDto();
            requestDto.setMerchantid(activity.resources.getString(R.string.merchantid));
            requestDto.setPid(activity.resources.getString(R.string.pid));
            requestDto.setUsername(activity.account);
            requestDto.setPassword(activity.password);
            requestDto.setSessionid(AppConfig.getSessionId());

            // If userLogin throws, this assignment never happens and results stays null.
            results = apiService.userLogin(requestDto);
        } catch (AppException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }

        return results;
    }

    @Override
    protected void onPostExecute(UserLoginDto result) {
        super.onPostExecute(result);

        progressDialog.dismiss();

        if (result == null) {
            if (errorMessage != null && !errorMessage.equals(""))
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, "登录失败，请重试", Toast.LENGTH_SHORT).show();
        } else {
        	// Stores the login flag, the username and the profile fields from the result, and sets
        	// headPortraitPath to an empty string.
        	AppHelper.setPreferenceBoolean(activity.getApplicationContext(), "isUserLoginSuccess", true);
        	AppHelper.setPreferenceString(activity.getApplicationContext(), "username", activity.account);
        	AppHelper.setPreferenceString(activity.getApplicationContext(), "nickname", result.getNickname());
        	AppHelper.setPreferenceString(activity.getApplicationContext(), "gender", result.getSex());
        	AppHelper.setPreferenceString(activity.getApplicationContext(), "birth", result.getBirthday());
        	AppHelper.setPreferenceString(activity.getApplicationContext(), "headportraiturl", result.getHeadportraiturl());
        	AppHelper.setPreferenceString(activity.getApplicationContext(), "headPortraitPath", "");
        	// Target 100 forwards the goodsDetails extra this screen received to OrderFormActivity
        	// before finishing, so the purchase continues after login.
        	if (activity.target == 100) {
        		Intent intent = new Intent(activity, OrderFormActivity.class);
        		intent.putExtra("goodsDetails", (PtGoodsDetailsDto) activity.getIntent().getParcelableExtra("goodsDetails"));
        		activity.startActivity(intent);
        	}
        	// The screen closes on every success, whether or not it forwarded to the order form.
        	activity.finish();
        }
    }

	LoginTask(LoginActivity pActivity) {
		activity=pActivity;
	}
	/**
	 * Set once in the constructor; each phase reads its account, password, target and resources.
	 */
	final LoginActivity activity;
}
