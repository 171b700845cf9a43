/*
 * Closes the pay order form when tapped, after emptying the activity's payTypes list.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearAndFinishListener
    implements android.view.View.OnClickListener
{

    final PayOrderFormActivity activity;

    ClearAndFinishListener(PayOrderFormActivity payorderformactivity)
    {
        activity = payorderformactivity;
    }

    public void onClick(View view)
    {
        activity.payTypes.clear();
        activity.finish();
    }
}
