/*
 * Opens the save-address screen for a tapped row of the address list screen. It passes that row's
 * entry from the activity's addressList as the "useraddress" extra, under request code 201.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final AddressListActivity activity;

    AddressItemClickListener(AddressListActivity addresslistactivity)
    {
        activity = addresslistactivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    	Intent intent = new Intent(activity, SaveAddressActivity.class);
    	
    	// The list has a header row, so positions start at 1
    	intent.putExtra("useraddress", activity.addressList.get(position-1));
        activity.startActivityForResult(intent, 201);
    }
	
	
}
