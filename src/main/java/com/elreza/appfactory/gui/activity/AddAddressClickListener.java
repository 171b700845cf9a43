/*
 * Opens the address-saving screen from the address list when it is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 添加地址事件处理
 *
 */
class AddAddressClickListener implements View.OnClickListener {
    final AddressListActivity activity;

    AddAddressClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, SaveAddressActivity.class);
        // Started for a result, so the list activity gets a reply tagged with request code 200.
        activity.startActivityForResult(intent, 200);
    }
}
