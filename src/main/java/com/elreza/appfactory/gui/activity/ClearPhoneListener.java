/*
 * Empties the order form's phone field when tapped. SubmitOrderListener then refuses to submit
 * until a phone is entered again.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearPhoneListener
    implements android.view.View.OnClickListener
{

    final OrderFormActivity activity;

    ClearPhoneListener(OrderFormActivity orderformactivity)
    {
        activity = orderformactivity;
    }

    public void onClick(View view)
    {
        activity.phoneEdit.setText("");
    }
}
