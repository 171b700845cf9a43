/*
 * Loads the user's saved addresses off the main thread for the order form, then either rebuilds
 * the form or offers a reload. onPreExecute swaps the reload layout for the loading view.
 * doInBackground delegates to loadAddresses, which logs in first when AppConfig holds no session
 * id and then requests the list. onPostExecute delegates to showAddresses. errorMessage is written
 * during the background work and read afterwards to choose the failure toast.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestUserAddressListDto;
import com.elreza.appfactory.dto.UserAddressListDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

class AddressListLoadTask extends AsyncTask<Void, Void, UserAddressListDto>
{
    /**
     * Set only from a caught AppException. It stays null when login or the list request simply
     * returns null, and that case selects the fixed fallback toast.
     */
    private String errorMessage;

    final OrderFormActivity activity;
    AddressListLoadTask(OrderFormActivity orderformactivity)
    {
        activity = orderformactivity;
    }


    protected UserAddressListDto loadAddresses(Void... params)
    {
        UserAddressListDto result = null;
        ApiService apiservice = new ApiClient();
        
        try{    
            // A stored session id is reused. Login runs only when none exists, and the new id is
            // kept in AppConfig, so later requests skip the login.
            if(AppConfig.getSessionId() == null){
            	RequestLoginDto requestlogindto = new RequestLoginDto();
                requestlogindto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
                requestlogindto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
                requestlogindto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestlogindto.setPid(activity.resources.getString(R.string.pid));
                
                LoginDto loginDto = apiservice.login(requestlogindto);
                // A null login result ends the task with null and no errorMessage. showAddresses
                // then treats this as a failure with the fallback text.
                if(loginDto == null){
                	return null;
                }else{
                	AppConfig.setSessionId(loginDto.getSessionid());
                }
            }
                RequestUserAddressListDto requestuseraddresslistdto = new RequestUserAddressListDto();
                requestuseraddresslistdto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestuseraddresslistdto.setPid(activity.resources.getString(R.string.pid));
                // Read back from AppConfig, so this is the id just stored when the login branch
                // ran.
                requestuseraddresslistdto.setSessionid(AppConfig.getSessionId());
                result = apiservice.getUserAddressList(requestuseraddresslistdto);   
                
        }catch(AppException exception){
            exception.printStackTrace();
            errorMessage = exception.getMessage();
        }
        // Null here means either an exception was caught or the service returned null.
        // showAddresses tells the two apart only through errorMessage.
        return result;
    }

    protected void showAddresses(UserAddressListDto useraddresslistdto)
    {
        super.onPostExecute(useraddresslistdto);
        // The loading view is hidden on both outcomes. Only the failure branch brings back the
        // reload layout.
        activity.loadingView.setVisibility(View.GONE);
        if(useraddresslistdto == null)
        {
            // The reload layout is shown only when loading failed.
            activity.reloadLayout.setVisibility(View.VISIBLE);
            if(errorMessage != null)
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, "\u83B7\u53D6\u6536\u8D27\u5730\u5740\u4FE1\u606F\u5931\u8D25", Toast.LENGTH_SHORT).show();
        } else
        {
            // The fetched list replaces the activity's addressList before initViews runs, so the
            // rebuilt views and later taps on the address chooser see the new data. The list
            // itself may still be null or empty.
            activity.addressList = useraddresslistdto.getUseraddresslist();
           
            activity.initViews();
        }
    }

    protected UserAddressListDto doInBackground(Void... params)
    {
        return loadAddresses(params);
    }

    protected void onPostExecute(UserAddressListDto result)
    {
        showAddresses(result);
    }

    /**
     * The reload option is hidden while the request is running.
     */
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.reloadLayout.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
