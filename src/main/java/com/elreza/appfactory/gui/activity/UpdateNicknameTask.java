/*
 * Background task that sends one change-user-info request for the nickname screen. It works the
 * same way as the gender task. On the worker thread it logs in first when no session id is stored,
 * attaches the session id and calls the API. On the UI thread it reports failure with the
 * exception message or a generic nickname failure text, and shows any server reply other than "0".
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

  class UpdateNicknameTask extends AsyncTask<RequestChangeUserInfoDto, Void, String> {


			 /**
			  * Filled only from a caught AppException. It decides whether the failure toast shows
			  * that message or the fixed text.
			  */
			 private String errorMessage;
  
       	final ChangeNickname activity;
       
       	UpdateNicknameTask(ChangeNickname activity)
       	{
       		super();
       		this.activity=activity;
       	}
       	
           /**
            * Worker-thread part. It returns null if login yields nothing or the API throws, and
            * otherwise returns whatever changeUserInfo replies.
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
   						// A failed login leaves errorMessage null, so the user sees the generic
   						// failure toast.
   						return result;
   					}
   					// Saving the new session id lets the next request skip logging in.
   					AppConfig.setSessionId(dto.getSessionid());
   				}
   				// Only param[0] is used, so callers pass a single request.
   				param[0].setSessionid(AppConfig.getSessionId());
   				//更改用户资料
   				result=api.changeUserInfo(param[0]);	
   			} catch (AppException e) { 
   				e.printStackTrace();
   				errorMessage=e.getMessage();
   			} 
   			return result;
           }

           protected void showResult(String result) {
           	super.onPostExecute(result);
           	if(result==null)
           	{
           		if(errorMessage!=null)
           		{
                      Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();		
           		}else {
		        	Toast.makeText(activity,"更改昵称失败", Toast.LENGTH_SHORT).show();	
				}
           	}else {
				// "0" is taken as success and stays silent. Any other text from the server is
				// displayed.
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
