/*
 * Runs on the handler's thread and moves the home page banner pager to the page index carried in
 * arg1.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {

    final HomePageActivity activity;

    BannerHandler(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are ignored until the pager exists.
        if (activity.bannerPager != null && msg != null) {
            activity.bannerPager.setCurrentItem(msg.arg1);
        }
    }

}
