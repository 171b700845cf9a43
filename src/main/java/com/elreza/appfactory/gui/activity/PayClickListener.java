/*
 * Starts payment on tap. submitButton is disabled first so further taps do nothing while it runs.
 * Pay type key "1" goes through the activity's submitPay. Any other key starts a new OrderPayTask,
 * created fresh because an AsyncTask instance can be executed only once.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class PayClickListener
    implements android.view.View.OnClickListener
{

    final PayOrderFormActivity activity;

    PayClickListener(PayOrderFormActivity payorderformactivity)
    {
        activity = payorderformactivity;
    }

    public void onClick(View view)
    {
        activity.submitButton.setEnabled(false);
        if(activity.payTypeKey.toString().equals("1")){
        	activity.submitPay();
        }else{	
        	new OrderPayTask(activity).execute();
        }
    }
    
}
