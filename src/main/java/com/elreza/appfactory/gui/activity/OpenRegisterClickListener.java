/*
 * Passes clicks to the login activity's openRegister method, so what registering does is decided
 * there.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class OpenRegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    OpenRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openRegister();
    }
}
