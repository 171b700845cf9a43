/*
 * Runs a blocking call off the main thread and hands its result to the pay order form. It builds a
 * com.alipay.android.app.sdk.a from the activity's activity and handler, passes orderInfo to its a
 * method, and posts the returned string to the activity's handler as a message with what set to 1.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Message;

class AlipayThread extends Thread
{

    final PayOrderFormActivity activity;
    final String orderInfo;

    AlipayThread(PayOrderFormActivity payorderformactivity, String orderInfo)
    {
        activity = payorderformactivity;
        this.orderInfo = orderInfo;
    }

    // Runs the payment and posts its result to the activity's handler
    public void run()
    {
        com.alipay.android.app.sdk.a payClient = new com.alipay.android.app.sdk.a(activity.activity, activity.handler);
       
        String result = payClient.a(orderInfo);
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        // Sending through the handler moves the result off this worker thread to the handler's own
        // thread.
        activity.handler.sendMessage(message);
    }
    
}
