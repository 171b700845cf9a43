/*
 * Each click starts a fresh AddressListLoadTask for the order form, because an AsyncTask instance
 * can be executed only once.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Activity Order Form 点击后执行 AddressListLoadTask
 */
class OrderFormReloadClickListener implements View.OnClickListener {
    final OrderFormActivity activity;

    OrderFormReloadClickListener(OrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AddressListLoadTask(activity).execute();
    }
}
