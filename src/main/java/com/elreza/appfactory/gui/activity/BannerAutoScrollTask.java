/*
 * Advances the home page banner by one page each time it runs, passing the new index to the
 * activity's handler in arg1.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Message;

/**
 * banner自动滚动的线程
 *
 */
class BannerAutoScrollTask implements Runnable {

    final HomePageActivity activity;

    BannerAutoScrollTask(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = activity.handler.obtainMessage();
        activity.pageOffset++;
        msg.arg1 = activity.pageOffset;
        activity.handler.sendMessage(msg);
    }
}
