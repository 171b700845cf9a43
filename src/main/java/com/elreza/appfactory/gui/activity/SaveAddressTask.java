/*
 * Saves a delivery address in the background behind a progress dialog that back can cancel but an
 * outside touch cannot. doInBackground ensures a session through a device login when AppConfig
 * holds none. It then sends the form values that the submit listener stored on
 * SaveAddressActivity, together with its addressId. A non-null reply is taken as the saved address
 * id and put into a UserAddressItemDto built from the local form values. That item goes back to
 * the caller as the result, and the screen closes. A null result shows the caught error or a
 * generic failure toast and leaves the form open.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestSaveUserAddressDto;
import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

class SaveAddressTask extends AsyncTask<Void, Void, String> {

   

    /**
     * Set from a caught AppException on the background thread and read in showSaveAddressResult to
     * choose the toast text.
     */
    private String errorMessage;
    private ProgressDialog progressDialog;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = ProgressDialog.show(activity, "提示", "正在保存，请稍候...", true);

        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected String doInBackground(Void... params) {
        String results = null;
        ApiService apiService = new ApiClient();

        try {
        	// Login runs only when no session id is cached; the new id is stored in AppConfig for
        	// this and later requests.
        	if(AppConfig.getSessionId()==null){
        		RequestLoginDto requestLoginDto = new RequestLoginDto();
	            // 设置城市ID
	            requestLoginDto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
	            requestLoginDto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
	            requestLoginDto.setMerchantid(activity.resources.getString(R.string.merchantid));
	            requestLoginDto.setPid(activity.resources.getString(R.string.pid));
	            LoginDto loginDto = apiService.login(requestLoginDto);
	            if (loginDto == null) {
	                // Returns null with no errorMessage, which leads to the generic failure toast.
	                return results;
	            }
	            AppConfig.setSessionId(loginDto.getSessionid());
        	}

            RequestSaveUserAddressDto requestDto = new RequestSaveUserAddressDto();
            requestDto.setMerchantid(activity.resources.getString(R.string.merchantid));
         
            requestDto.setId(activity.addressId);
            requestDto.setContact(activity.phoneText);
            requestDto.setName(activity.nameText);
            
            requestDto.setPid(activity.resources.getString(R.string.pid));
            requestDto.setSessionid(AppConfig.getSessionId());
            requestDto.setStreetaddress(activity.addressText);
            requestDto.setZip(activity.postcodeText);

            results =apiService.saveUserAddress(requestDto);
        } catch (AppException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }

        return results;
    }

    @Override
    protected void onPostExecute(String result) {
    	showSaveAddressResult(result);
    }

    protected void showSaveAddressResult(String result) {
        super.onPostExecute(result);

        progressDialog.dismiss();

        if (result == null) {
            if (errorMessage != null)
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            else
                 Toast.makeText(activity, "保存收货地址失败", Toast.LENGTH_SHORT).show();
        } else {
    		// The item is built from the activity's form fields, not from server data; only its id
    		// comes from the reply.
    		UserAddressItemDto userAddressItemDto = new UserAddressItemDto();
    		userAddressItemDto.setContact(activity.phoneText);
    		userAddressItemDto.setName(activity.nameText);
    		userAddressItemDto.setStreetaddress(activity.addressText);
    		userAddressItemDto.setZip(activity.postcodeText);
    		userAddressItemDto.setId(result);
			Intent intent = new Intent();
			intent.putExtra("addressItem",userAddressItemDto);
			// The caller receives the item under the "addressItem" extra with result code 9.
			activity.setResult(9, intent);
            activity.finish();
        }
    }

	SaveAddressTask(SaveAddressActivity pActivity) {
		activity=pActivity;
	}
	  final SaveAddressActivity activity;
}
