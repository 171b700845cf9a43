/*
 * Refetches the user's addresses in the background and refreshes the order form's address summary,
 * with no loading view or reload layout. loadAddresses follows the same flow as the list load
 * task: log in when AppConfig has no session id, then request the list. applyAddresses either
 * toasts on failure or stores the list and searches it for the activity's addressId. A match fills
 * the phone, name and street texts. An empty list or no match shows the add-address layout and
 * hides the address layout.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestUserAddressListDto;
import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.dto.UserAddressListDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

class AddressSelectTask extends AsyncTask<Void, Void, UserAddressListDto>
{
    /**
     * Captures the text of a caught AppException. It stays null for a plain null result, which
     * selects the fallback toast.
     */
    private String errorMessage;

    final OrderFormActivity activity;
    AddressSelectTask(OrderFormActivity orderformactivity)
    {
        activity = orderformactivity;
    }


    protected UserAddressListDto loadAddresses(Void... params)
    {
        UserAddressListDto result = null;
        ApiService apiservice = new ApiClient();
        
        try{    
            // Login happens only without a stored session id. Its id is saved in AppConfig before
            // the list request reads it.
            if(AppConfig.getSessionId() == null){
            	RequestLoginDto requestlogindto = new RequestLoginDto();
                requestlogindto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
                requestlogindto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
                requestlogindto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestlogindto.setPid(activity.resources.getString(R.string.pid));
                
               
                LoginDto loginDto = apiservice.login(requestlogindto);
                // A failed login returns null with no errorMessage, so applyAddresses shows the
                // fallback text.
                if(loginDto == null){
                	return null;
                }else{
                	AppConfig.setSessionId(loginDto.getSessionid());
                }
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

    protected void applyAddresses(UserAddressListDto useraddresslistdto)
    {
        super.onPostExecute(useraddresslistdto);
        
        // On failure only a toast appears. addressList and the address views keep their previous
        // state.
        if(useraddresslistdto == null)
        {
         
            if(errorMessage != null)
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, "\u83B7\u53D6\u6536\u8D27\u5730\u5740\u4FE1\u606F\u5931\u8D25", Toast.LENGTH_SHORT).show();
        } else
        {
            // The list is stored even when empty, so other listeners such as the address chooser
            // see the same empty state.
            activity.addressList = useraddresslistdto.getUseraddresslist();
            
            // With no addresses the add-address layout replaces the address summary.
            if(activity.addressList == null || activity.addressList.size() == 0){
    			 activity.addAddressLayout.setVisibility(View.VISIBLE);
    			 activity.addressLayout.setVisibility(View.GONE);
    		 }else{
    		 		
    			 // Show the currently chosen address if it is still in the list
    			 boolean flag = false;
    			 for (int iCount=0;iCount<activity.addressList.size();iCount++){
    				// equals is called on addressId, so it must be non-null here. For example,
    				// addressId "12" against list ids "5" and "12" stops at index 1 and shows that
    				// entry's contact, name and street.
    				if (activity.addressId.equals(activity.addressList.get(iCount).getId())){
    					activity.addressId = activity.addressList.get(iCount).getId();
    					activity.addressPhoneText.setText(activity.addressList.get(iCount).getContact());
    					activity.addressNameText.setText(activity.addressList.get(iCount).getName());
    					activity.addressStreetText.setText(activity.addressList.get(iCount).getStreetaddress());
    					flag = true;
    					break;
    				}
    			 }
    			
    			 
    			 
    			 // No match covers a chosen address that is no longer in the list. It also covers
    			 // an addressId such as "0", which SubmitOrderListener treats as no address
    			 // chosen.
    			 if (!flag){
    				 activity.addAddressLayout.setVisibility(View.VISIBLE);
    				 activity.addressLayout.setVisibility(View.GONE);
    			 }
    		 		
    		 }	
        }
    }

    protected UserAddressListDto doInBackground(Void... params)
    {
        return loadAddresses(params);
    }

    protected void onPostExecute(UserAddressListDto result)
    {
        applyAddresses(result);
    }
}
