/*
 * Handles a delivery type pick on the order form. It copies the chosen value into the activity's
 * deliverType buffer, shows or hides the address layouts to match, then refreshes the delivery
 * type adapter. Only value selections have an effect; index selections do nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.adapter.OnSelectListener;

class DeliveryTypeListener
    implements OnSelectListener
{

    final OrderFormActivity activity;

    DeliveryTypeListener(OrderFormActivity orderformactivity)
    {
        activity = orderformactivity;
    }

    @Override
    public void onIndexSelected(int index)
    {
    }

    @Override
    public void onValueSelected(String value)
    {
        // The buffer is emptied and refilled in place rather than replaced, so every holder of the
        // same object, such as SubmitOrderListener, reads the new value.
        activity.deliverType.delete(0, activity.deliverType.length());
        activity.deliverType.append(value);
        // Value "2" hides the add-address, delivery type and address layouts. Any other value
        // shows the delivery type layout plus the add-address layout when no addresses exist, or
        // the address layout when some do.
        if (value.equals("2")){
        	activity.addAddressLayout.setVisibility(View.GONE);
        	activity.deliverTypeLayout.setVisibility(View.GONE);
        	activity.addressLayout.setVisibility(View.GONE);
    		
    	}else{
    		 activity.deliverTypeLayout.setVisibility(View.VISIBLE); 
    		 if(activity.addressList == null || activity.addressList.size() == 0){
    			 activity.addAddressLayout.setVisibility(View.VISIBLE);
    		 	}else{
    		 		
    		 		activity.addressLayout.setVisibility(View.VISIBLE);
    		 		
    		 	}
    	}
          
    
	
        // The adapter is refreshed so its rows can redraw against the new selection.
        activity.deliverTypeAdapter.notifyDataSetChanged();
    }
}
