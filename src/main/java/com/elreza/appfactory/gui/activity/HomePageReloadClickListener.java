/*
 * Runs the home page's loadCachedMainForm whenever the view it is attached to is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class HomePageReloadClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    HomePageReloadClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.loadCachedMainForm();
    }
}
