/*
 * Opens one of two address screens for a result when tapped, choosing between them by whether the
 * order form's cached addressList has any entries.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class AddressChooserListener
    implements android.view.View.OnClickListener
{

    final OrderFormActivity activity;

    AddressChooserListener(OrderFormActivity orderformactivity)
    {
        activity = orderformactivity;
    }

    public void onClick(View view)
    {
        // A null or empty list leaves nothing to pick, so the save-address screen opens under
        // request code 8. Otherwise the list screen receives the list and the current addressId
        // under code 9.
        if(activity.addressList == null || activity.addressList.size() == 0){
        	Intent intent = new Intent(activity, SaveAddressActivity.class);
            activity.startActivityForResult(intent, 8);	
            }else{
            	Intent intent = new Intent(activity, AddressListActivity.class);
                intent.putExtra("addressList", activity.addressList);
                intent.putExtra("addressId", activity.addressId);
                activity.startActivityForResult(intent, 9);
            	}
    }
}
