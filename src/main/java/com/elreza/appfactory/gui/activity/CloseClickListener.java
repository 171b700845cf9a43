/*
 * Closes the pay order detail screen when its view is tapped, with no other state change.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class CloseClickListener
    implements View.OnClickListener
{

    final PayOrderDetailActivity activity;

    CloseClickListener(PayOrderDetailActivity payorderdetailactivity)
    {
        activity = payorderdetailactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
