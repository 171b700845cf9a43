/*
 * Handles the pay button of an order row. It reads the order number from the clicked view's tag,
 * stores it as the "currengOrderNum" preference, and then opens PayOrderFormActivity with
 * orderFrom set to "MyOrderList".
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Intent;
import android.view.View;

import com.elreza.appfactory.gui.activity.PayOrderFormActivity;
import com.elreza.appfactory.util.AppHelper;

class PayOrderClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    PayOrderClickListener(OrderAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void onClick(View v) {
        // The tag must be non-null; toString on null would throw. The preference is written before
        // the activity is started.
        Object ordernum =  v.getTag();
        AppHelper.setPreferenceString(adapter.activity.getApplicationContext(),
                "currengOrderNum", ordernum.toString());
        Intent intent = new Intent(adapter.activity, PayOrderFormActivity.class);
        intent.putExtra("orderFrom", "MyOrderList");
        adapter.activity.startActivity(intent);
    }
}
