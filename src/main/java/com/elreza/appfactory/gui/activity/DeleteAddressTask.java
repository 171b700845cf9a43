/*
 * Runs the address deletion off the UI thread behind a cancelable progress dialog, then updates
 * AddressListActivity's list on the UI thread. The delete request carries the merchant id, the pid
 * and the session id kept in AppConfig, so a session obtained here is reused by later requests.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestDeleteUserAddressDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

/**
 * Deletes the address whose id is in addressId, logging in first when there is no session yet. On
 * success the address leaves the shown list.
 */
class DeleteAddressTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Set only when an AppException is caught in the background step, and read in onPostExecute to
     * pick the toast text.
     */
    private String errorMessage;
    private ProgressDialog progressDialog;

    final AddressListActivity activity;

    DeleteAddressTask(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "提示", "正在删除，请稍候...", true);
        progressDialog.setCancelable(true);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        ApiService apiService = new ApiClient();
        try {
        	// A login with the chosen city id, the device signature, merchant id and pid happens
        	// only when no session exists yet, and its session id is stored globally.
        	if(AppConfig.getSessionId()==null){
        		RequestLoginDto requestLoginDto = new RequestLoginDto();
	            requestLoginDto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
	            requestLoginDto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
	            requestLoginDto.setMerchantid(activity.resources.getString(R.string.merchantid));
	            requestLoginDto.setPid(activity.resources.getString(R.string.pid));
	            LoginDto loginDto = apiService.login(requestLoginDto);
	            // A null login result ends the task with null, so onPostExecute shows the generic
	            // failure toast.
	            if (loginDto == null) {
	                return null;
	            }
	            AppConfig.setSessionId(loginDto.getSessionid());
        	}
            RequestDeleteUserAddressDto requestDto = new RequestDeleteUserAddressDto();
            requestDto.setMerchantid(activity.resources.getString(R.string.merchantid));
            requestDto.setPid(activity.resources.getString(R.string.pid));
            requestDto.setSessionid(AppConfig.getSessionId());
            requestDto.setId(activity.addressId);
            // The server's Boolean is returned as is, and a false value is not null, so it still
            // takes the removal path in onPostExecute.
            return apiService.deleteUserAddress(requestDto);
        } catch (AppException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        progressDialog.dismiss();
        // Null covers both a failed login and a caught exception, and the exception message wins
        // when it is non-empty.
        if (result == null) {
            Toast.makeText(activity, errorMessage != null && !errorMessage.equals("") ? errorMessage : "删除收货地址失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Removes only the first entry whose id equals addressId; breaking right after the removal
        // keeps the loop index from running past the shortened list.
        for (int i = 0; i < activity.addressList.size(); i++) {
            if (activity.addressList.get(i).getId().equals(activity.addressId)) {
                activity.addressList.remove(i);
                break;
            }
        }
        // The adapter is told after the list changes so the removed row disappears from the
        // screen.
        activity.addressAdapter.notifyDataSetChanged();
    }
}
