/*
 * When clicked, opens a CallDialog over the WXEntryActivity with the phones from its
 * activityDetails. The phones are read at click time, so the dialog shows the details that were
 * loaded last.
 */
package com.elreza.appfactory.malayouhuo.wxapi;

import android.view.View;

import com.elreza.appfactory.gui.widget.CallDialog;

class ActivityCallClickListener implements View.OnClickListener {
    final WXEntryActivity activity;

    ActivityCallClickListener(WXEntryActivity wxEntryActivity) {
        this.activity = wxEntryActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        new CallDialog(this.activity, this.activity.activityDetails.getPhones()).show();
    }
}
