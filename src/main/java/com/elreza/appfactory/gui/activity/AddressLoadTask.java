/*
 * Fetches the session user's delivery addresses off the main thread and fills the address list
 * screen. onPreExecute hides the reload layout and shows the loading view. doInBackground first
 * logs in when AppConfig holds no session id, stores the new id, then requests the list with it.
 * onPostExecute hides the loading view and then either shows the reload layout with a toast or
 * hands the list to the activity and calls initList.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestUserAddressListDto;
import com.elreza.appfactory.dto.UserAddressListDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

/**
 * Loads the user's address list for the address list screen, like AddressListLoadTask does for the
 * order form. It logs in first when there is no session yet.
 */
class AddressLoadTask extends AsyncTask<Void, Void, UserAddressListDto>
{
    /**
     * Set on the background thread only when an AppException is caught. onPostExecute reads it to
     * choose the toast text.
     */
    private String errorMessage;

    final AddressListActivity activity;

    AddressLoadTask(AddressListActivity addresslistactivity)
    {
        activity = addresslistactivity;
    }

    @Override
    protected UserAddressListDto doInBackground(Void... params)
    {
        UserAddressListDto result = null;
        ApiService apiservice = new ApiClient();
        try{
            // With no session id, the task logs in with the city id, device signature, merchant id
            // and product id, so the list request has a session id to send.
            if(AppConfig.getSessionId() == null){
                RequestLoginDto requestlogindto = new RequestLoginDto();
                requestlogindto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
                requestlogindto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
                requestlogindto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestlogindto.setPid(activity.resources.getString(R.string.pid));
                LoginDto loginDto = apiservice.login(requestlogindto);
                // A null login result ends the task with null and no error message, so
                // onPostExecute shows the default failure text.
                if(loginDto == null){
                    return null;
                }
                // The session id is kept in AppConfig, so later tasks that read it skip the login.
                AppConfig.setSessionId(loginDto.getSessionid());
            }
            RequestUserAddressListDto requestuseraddresslistdto = new RequestUserAddressListDto();
            requestuseraddresslistdto.setMerchantid(activity.resources.getString(R.string.merchantid));
            requestuseraddresslistdto.setPid(activity.resources.getString(R.string.pid));
            requestuseraddresslistdto.setSessionid(AppConfig.getSessionId());
            result = apiservice.getUserAddressList(requestuseraddresslistdto);
        }catch(AppException exception){
            exception.printStackTrace();
            errorMessage = exception.getMessage();
        }
        return result;
    }

    /**
     * Hides the spinner, then either offers a reload or stores the list and builds it.
     */
    @Override
    protected void onPostExecute(UserAddressListDto useraddresslistdto)
    {
        activity.loadingView.setVisibility(View.GONE);
        // Null covers every failure, including a null list response, so the reload layout appears
        // and the user can retry.
        if(useraddresslistdto == null)
        {
            activity.reloadLayout.setVisibility(View.VISIBLE);
            if(errorMessage != null)
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, "\u83B7\u53D6\u6536\u8D27\u5730\u5740\u4FE1\u606F\u5931\u8D25", Toast.LENGTH_SHORT).show();
        } else
        {
            // The list becomes the activity's addressList before initList is called.
            activity.addressList = useraddresslistdto.getUseraddresslist();
            activity.initList();
        }
    }

    @Override
    protected void onPreExecute()
    {
        // Hides the reload layout left by an earlier failure, so only the loading view shows
        // during a retry.
        activity.reloadLayout.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
