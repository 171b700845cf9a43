/*
 * Opens the address list screen with the form's current address list and selected address id. It
 * starts that screen for a result under request code 9, so the choice comes back to
 * OrderFormActivity.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Activity Order Form 打开地址列表
 */
class OrderFormAddressClickListener  implements View.OnClickListener {
	final OrderFormActivity activity;
	
	OrderFormAddressClickListener(OrderFormActivity activity){
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("addressList", activity.addressList); 
        intent.putExtra("addressId", activity.addressId);
		activity.startActivityForResult(intent, 9);	
    }
}
