/*
 * Background task that sends one change-user-info request for the gender screen. On the worker
 * thread it makes sure a session exists. If none is stored, it first logs in with the chosen city,
 * a device signature and the merchant and product ids. It then stamps the session id onto the
 * request and calls the API. Back on the UI thread it turns the outcome into a toast: the
 * exception message, a generic failure text, or the server's reply unless that reply is "0".
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.util.AppHelper;

        class UpdateGenderTask extends AsyncTask<RequestChangeUserInfoDto, Void, String> {


			/**
			 * Set only when the API throws. showResult shows it in preference to the generic
			 * failure text.
			 */
			private String errorMessage;
   
        	final ChangeGender activity;
        
        	UpdateGenderTask(ChangeGender activity)
        	{
        		super();
        		this.activity=activity;
        	}
        	
            /**
             * Runs on the worker thread, called from doInBackground. It returns the server's
             * reply, or null when login fails or an AppException is caught.
             */
            protected String sendUpdate(RequestChangeUserInfoDto... param) {

    			String result = null;
    			ApiService api = new ApiClient();
    			try {
    				//判断是否已经登陆
    				String sessionid = AppConfig.getSessionId();
    				//未登陆
    				if (sessionid == null) {
    					RequestLoginDto loginDto = new RequestLoginDto();
    					loginDto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
    					loginDto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
    					loginDto.setMerchantid(activity.resources.getString(R.string.merchantid));
    					loginDto.setPid(activity.resources.getString(R.string.pid));
    					//登陆
    					LoginDto dto=api.login(loginDto);
    					//登陆失败
    					if(dto==null)
    					{
    						// A null login reply ends the task with a null result and no
    						// errorMessage, so the generic gender failure toast appears.
    						return result;
    					}
    					// The session id is stored globally, so later calls find it and skip the
    					// login step.
    					AppConfig.setSessionId(dto.getSessionid());
    				}
    				// Only the first request in the varargs is sent; any others are ignored.
    				param[0].setSessionid(AppConfig.getSessionId());
    				//更改用户资料
    				result=api.changeUserInfo(param[0]);	
    			} catch (AppException e) {
    				e.printStackTrace();
    				errorMessage=e.getMessage();
    			} 
    			return result;
            }

            /**
             * Called from onPostExecute on the UI thread. A null result means failure; otherwise
             * "0" counts as success and shows nothing.
             */
            protected void showResult(String result) {
            	super.onPostExecute(result);
            	if(result==null)
            	{
            		if(errorMessage!=null)
            		{
                       Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();		
            		}else {
				    	Toast.makeText(activity,"更改性别失败", Toast.LENGTH_SHORT).show();	
					}
            	}else {
					// Any reply other than "0" is shown to the user as it is.
					if(!result.equals("0"))
					{
						 Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
					}
				}
            }

			@Override
			protected String doInBackground(RequestChangeUserInfoDto... param) {
				 return sendUpdate(param);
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
