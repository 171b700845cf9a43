/*
 * Finishes the login activity whenever the view it is attached to is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final LoginActivity activity;

    CancelClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
